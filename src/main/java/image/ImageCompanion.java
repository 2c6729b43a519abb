package image;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
    /**
     * Every call returns the same shared WholeSerializer instance.
     */
    public final KSerializer serializer() {
        return WholeSerializer.INSTANCE;
    }
}
