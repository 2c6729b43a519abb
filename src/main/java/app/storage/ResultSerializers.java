package app.storage;

import serial.TypeSerializer;

public final class ResultSerializers {
    public final TypeSerializer serializer() {
        return ErrorSerializer.INSTANCE;
    }
}
