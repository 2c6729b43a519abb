package db;

import app.androidlink.shared.w_2;

import ud.b_2;

public final class StatementFactory implements gg.a_2 {
    public final int kind;
    public final String name;
    public final w_2 opener;

    @Override
    public final Object invoke() {
        int i = this.kind;
        w_2 source = this.opener;
        String str = this.name;
        switch (i) {
            case 0:
                q5.a_2 connection = source.c(str);
                b_2.y(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return source.c(str);
        }
    }

    /**
     * The argument order (opener, name, kind) differs from the field order.
     */
    public StatementFactory(w_2 opener, String name, int kind) {
        this.kind = kind;
        this.opener = opener;
        this.name = name;
    }
}
