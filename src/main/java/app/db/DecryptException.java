/*
 * A LinkException whose message always says a frame failed to decrypt.
 */
package app.db;

public final class DecryptException extends LinkException {
    public DecryptException() {
        super("a frame failed to decrypt");
    }
}
