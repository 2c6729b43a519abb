package app.storage;

import kotlinx.serialization.KSerializer;

public final class TaskSerializers {
    /**
     * Returns the shared DeleteSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return DeleteSerializer.INSTANCE;
    }
}
