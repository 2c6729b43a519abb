package app.storage;

import serial.TypeSerializer;

public final class StatusSerializers {
    /**
     * Returns the shared StatSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return StatSerializer.INSTANCE;
    }
}
