/*
 * Binds null, long, double, string or blob values to statement positions, or clears them all;
 * Closeable.
 */
package app.db2;

import java.io.Closeable;

public interface SqlStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindLong(int index, long value);

    void clearBindings();

    void bindString(int index, String value);

    void bindDouble(int index, double value);
}
