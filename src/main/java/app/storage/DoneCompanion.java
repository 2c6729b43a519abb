package app.storage;

import kotlinx.serialization.KSerializer;

/**
 * Companion of Done; supplies the shared DoneSerializer instance.
 */
public final class DoneCompanion {
    public final KSerializer serializer() {
        return DoneSerializer.INSTANCE;
    }
}
