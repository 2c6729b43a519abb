package app.storage;

import kotlinx.serialization.KSerializer;

public final class StatusSerializers {
    /**
     * Returns the shared StatSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return StatSerializer.INSTANCE;
    }
}
