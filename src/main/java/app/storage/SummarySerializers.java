package app.storage;

import kotlinx.serialization.KSerializer;

public final class SummarySerializers {
    public final KSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
