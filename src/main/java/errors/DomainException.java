package errors;

/**
 * Base of the account errors that are not sync errors (protocol, storage, delivery): a failure
 * with a message only.
 */
public abstract class DomainException extends Exception {
    public DomainException(String message) {
        super(message);
    }
}
