/*
 * Declares transaction control, cursor queries, statement compilation and state checks (open,
 * read-only, write-ahead logging) that a database implementation supplies; being Closeable,
 * callers release it with close.
 */
package app.db2;

import android.database.Cursor;

import app.platform.ServiceHolder;
import app.sqlite.SqliteStatement;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {
    boolean inTransaction();

    boolean isReadOnly();

    void beginTransaction();

    void setTransactionSuccessful();

    Cursor query(ServiceHolder serviceHolder);

    boolean isWriteAheadLoggingEnabled();

    boolean isOpen();

    void endTransaction();

    void beginTransactionNonExclusive();

    void yieldIfContended();

    SqliteStatement compileStatement(String sql);

    void inTransactionCheck();
}
