package app.storage;

import serial.TypeSerializer;

public final class ListSerializers {
    public final TypeSerializer serializer() {
        return EntryAnswerSerializer.INSTANCE;
    }
}
