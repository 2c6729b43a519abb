/*
 * A DomainException subtype that carries only a message string.
 */
package app.androidlink.account;

import errors.DomainException;

public final class ProtocolException extends DomainException {
    public ProtocolException(String message) {
        super(message);
    }
}
