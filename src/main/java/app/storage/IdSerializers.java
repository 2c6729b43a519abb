package app.storage;

import serial.TypeSerializer;

public final class IdSerializers {
    /**
     * Returns the shared ReadSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return ReadSerializer.INSTANCE;
    }
}
