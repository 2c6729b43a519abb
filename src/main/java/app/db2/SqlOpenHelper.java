/*
 * Supplies a writable SqlDatabase, its name and a write-ahead-logging switch; Closeable.
 */
package app.db2;

import java.io.Closeable;

public interface SqlOpenHelper extends Closeable {
    SqlDatabase getWritableDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
