/*
 * Forwards getStatement and execute calls to an EventPayload or an EventEnvelope, chosen by kind.
 * kind 0 treats target as EventPayload, and any other value treats it as EventEnvelope.
 */
package db;

public final class DelegatingStore implements StatementSource, i5.n_2 {
    public final int kind;
    public final Object target;

    @Override
    public final q5.a_2 getStatement() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((EventPayload) obj).database;
            // Every non-zero kind takes this branch, so a target of the other class fails here
            // with ClassCastException.
            default:
                return ((EventEnvelope) obj).database;
        }
    }

    @Override
    public final Object a(String str, gg.c_2 callback, xf.c_2 continuation) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((EventPayload) obj).execute(str, callback, continuation);
            default:
                return ((EventEnvelope) obj).execute(str, callback, continuation);
        }
    }

    /**
     * kind and target must match: kind 0 needs an EventPayload target, and any other kind needs an
     * EventEnvelope.
     */
    public DelegatingStore(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
