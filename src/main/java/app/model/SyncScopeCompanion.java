package app.model;

import kotlinx.serialization.SerializationStrategy;

public final class SyncScopeCompanion {
    /**
     * Returns the shared serializer instance.
     */
    public final SerializationStrategy serializer() {
        return SyncScopeSerializer.INSTANCE;
    }
}
