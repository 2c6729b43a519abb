/*
 * Checked exception, a SyncException kind, carrying only a message.
 */
package app.androidlink.account;

public final class TimeoutException2 extends SyncException {
    public TimeoutException2(String message) {
        super(message);
    }
}
