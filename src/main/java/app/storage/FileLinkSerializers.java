package app.storage;

import kotlinx.serialization.KSerializer;

/**
 * Companion of Id; supplies the shared IdSerializer used for it.
 */
public final class FileLinkSerializers {
    public final KSerializer serializer() {
        return IdSerializer.INSTANCE;
    }
}
