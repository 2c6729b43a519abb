package app.storage;

import kotlinx.serialization.KSerializer;

public final class FileEntrySerializers {
    /**
     * Returns the shared ListingSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return ListingSerializer.INSTANCE;
    }
}
