package app.storage;

import serial.TypeSerializer;

/**
 * Companion of Id; supplies the shared IdSerializer used for it.
 */
public final class FileLinkSerializers {
    public final TypeSerializer serializer() {
        return IdSerializer.INSTANCE;
    }
}
