package app.storage;

import kotlinx.serialization.KSerializer;

public final class SizeSerializers {
    public final KSerializer serializer() {
        return ListFolderSerializer.INSTANCE;
    }
}
