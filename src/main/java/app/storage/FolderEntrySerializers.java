package app.storage;

import serial.TypeSerializer;

public final class FolderEntrySerializers {
    /**
     * Returns the shared MakeFolderSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return MakeFolderSerializer.INSTANCE;
    }
}
