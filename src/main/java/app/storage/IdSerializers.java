package app.storage;

import kotlinx.serialization.KSerializer;

public final class IdSerializers {
    /**
     * Returns the shared ReadSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return ReadSerializer.INSTANCE;
    }
}
