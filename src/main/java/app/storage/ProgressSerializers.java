package app.storage;

import kotlinx.serialization.KSerializer;

public final class ProgressSerializers {
    public final KSerializer serializer() {
        return WriteSerializer.INSTANCE;
    }
}
