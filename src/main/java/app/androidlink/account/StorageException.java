/*
 * A DomainException subtype that carries only a message string.
 */
package app.androidlink.account;

import errors.DomainException;

public final class StorageException extends DomainException {
    public StorageException(String message) {
        super(message);
    }
}
