package app.storage;

import serial.TypeSerializer;

public final class ProgressSerializers {
    public final TypeSerializer serializer() {
        return WriteSerializer.INSTANCE;
    }
}
