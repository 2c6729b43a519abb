/*
 * Single-method interface for anything that can be stopped by calling cancel().
 */
package app.transport;

public interface Cancellable {
    void cancel();
}
