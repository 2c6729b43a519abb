package app.storage;

import kotlinx.serialization.KSerializer;

public final class StorageSerializers {
    /**
     * Returns the shared MoveSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return MoveSerializer.INSTANCE;
    }
}
