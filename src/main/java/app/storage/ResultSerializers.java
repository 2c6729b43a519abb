package app.storage;

import kotlinx.serialization.KSerializer;

public final class ResultSerializers {
    public final KSerializer serializer() {
        return ErrorSerializer.INSTANCE;
    }
}
