package app.storage;

import kotlinx.serialization.KSerializer;

public final class ErrorSerializers {
    public final KSerializer serializer() {
        return ThumbnailSerializer.INSTANCE;
    }
}
