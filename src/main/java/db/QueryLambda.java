/*
 * Suspend lambda of one argument. It prepares sql on the payload's database through T, hands the
 * statement to block and returns block's result. Whether block returns or throws, the statement is
 * passed to mc.a_2.j before control leaves.
 */
package db;

import qf.z_2;

public final class QueryLambda extends xf.i_2 implements gg.c_2 {
    public final String sql;
    public final gg.c_2 block;
    public final EventPayload payload;

    public QueryLambda(EventPayload eventPayload, String str, gg.c_2 callback, vf.c_2 continuation) {
        super(1, continuation);
        this.payload = eventPayload;
        this.sql = str;
        this.block = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        vf.c_2 continuation = (vf.c_2) obj;
        // invoke builds a fresh instance bound to the given continuation and runs its body at once
        // with z_2.a, so each call gets its own state.
        return new QueryLambda(this.payload, this.sql, this.block, continuation).l(z_2.a);
    }

    @Override
    public final Object l(Object obj) {
        qf.a_2.e(obj);
        EventPayload eventPayload = this.payload;
        q5.c_2 statement = eventPayload.database.T(this.sql);
        gg.c_2 callback = this.block;
        Object invoke;
        try {
            invoke = callback.invoke(statement);
        } catch (Throwable e) {
            // close with the failure attached, then rethrow it
            try {
                throw e;
            } finally {
                mc.a_2.j(statement, e);
            }
        }
        // The success path passes null where the failure path passed the caught throwable, then
        // returns what block produced.
        mc.a_2.j(statement, null);
        return invoke;
    }
}
