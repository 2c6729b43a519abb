package app.storage;

import serial.TypeSerializer;

public final class FileEntrySerializers {
    /**
     * Returns the shared ListingSerializer instance on every call.
     */
    public final TypeSerializer serializer() {
        return ListingSerializer.INSTANCE;
    }
}
