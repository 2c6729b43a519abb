/*
 * Checked exception for a sync failure, carrying only a message.
 */
package app.androidlink.account;

public final class AuthException extends SyncException {
    public AuthException(String message) {
        super(message);
    }
}
