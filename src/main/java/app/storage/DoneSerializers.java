package app.storage;

import serial.TypeSerializer;

public final class DoneSerializers {
    /**
     * Returns the shared ChangedSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return ChangedSerializer.INSTANCE;
    }
}
