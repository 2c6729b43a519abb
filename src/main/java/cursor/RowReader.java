package cursor;

import android.database.Cursor;
import kotlin.jvm.functions.Function1;

/** Reads one cursor row; kinds 18 and 19 read the row id (column 0) of an SMS and an MMS row. */
public final class RowReader implements Function1<Cursor, Object> {
    private final int kind;

    public RowReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Cursor cursor) {
        switch (kind) {
            case 18:
            case 19:
                return cursor.getLong(0);
            default:
                throw new IllegalArgumentException("row kind " + kind);
        }
    }
}
