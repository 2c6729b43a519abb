/*
 * A LinkException for a rejected public key, with either a P-256 default message or the caller's
 * own message.
 */
package app.db;

public final class InvalidPublicKeyException extends LinkException {
    public InvalidPublicKeyException() {
        super("not a P-256 public key");
    }

    public InvalidPublicKeyException(String message) {
        super(message);
    }
}
