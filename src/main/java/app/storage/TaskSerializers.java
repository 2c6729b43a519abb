package app.storage;

import serial.TypeSerializer;

public final class TaskSerializers {
    /**
     * Returns the shared DeleteSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return DeleteSerializer.INSTANCE;
    }
}
