package app.storage;

import serial.TypeSerializer;

public final class SizeSerializers {
    public final TypeSerializer serializer() {
        return ListFolderSerializer.INSTANCE;
    }
}
