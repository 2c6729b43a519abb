/*
 * Pairing contract: confirm returns a boolean for a name and a message, while begin and retry take
 * a MessageListener and return a Cancellable.
 */
package app.transport;

import app.db.ControlMessage;

public interface PairingHandler {

    boolean confirm(String name, ControlMessage message);


    Cancellable begin(String name, MessageListener listener);

    Cancellable retry(String name, MessageListener listener);
}
