package app.storage;

import serial.TypeSerializer;

public final class StorageSerializers {
    /**
     * Returns the shared MoveSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return MoveSerializer.INSTANCE;
    }
}
