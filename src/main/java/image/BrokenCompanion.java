package image;

import kotlinx.serialization.KSerializer;

public final class BrokenCompanion {
    /**
     * Every call returns the same shared PartSerializer instance.
     */
    public final KSerializer serializer() {
        return PartSerializer.INSTANCE;
    }
}
