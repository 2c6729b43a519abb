package app.storage;

import kotlinx.serialization.KSerializer;

public final class DoneSerializers {
    /**
     * Returns the shared ChangedSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return ChangedSerializer.INSTANCE;
    }
}
