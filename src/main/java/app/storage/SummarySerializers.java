package app.storage;

import serial.TypeSerializer;

public final class SummarySerializers {
    public final TypeSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
