package app.storage;

import serial.TypeSerializer;

public final class ErrorSerializers {
    public final TypeSerializer serializer() {
        return ThumbnailSerializer.INSTANCE;
    }
}
