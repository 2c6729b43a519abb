/*
 * A DomainException subtype that carries only a message string.
 */
package app.androidlink.account;

import errors.DomainException;

public final class DeliveryException extends DomainException {
    public DeliveryException(String message) {
        super(message);
    }
}
