package app.androidlink.account;

/**
 * One way the sync failed.
 */
public abstract class SyncException extends Exception {
    /**
     * Abstract and checked, so callers must catch or declare each concrete subtype.
     */
    public SyncException(String message) {
        super(message);
    }
}
