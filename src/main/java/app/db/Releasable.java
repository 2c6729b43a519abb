/*
 * Anything with a no-argument release() method that a caller can invoke.
 */
package app.db;

public interface Releasable {
    void release();
}
