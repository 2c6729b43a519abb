package app.storage;

import kotlinx.serialization.KSerializer;

public final class FolderEntrySerializers {
    /**
     * Returns the shared MakeFolderSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return MakeFolderSerializer.INSTANCE;
    }
}
