package app.storage;

import kotlinx.serialization.KSerializer;

public final class ListSerializers {
    public final KSerializer serializer() {
        return EntryAnswerSerializer.INSTANCE;
    }
}
