package image;

import kotlinx.serialization.KSerializer;

public final class PngCompanion {
    /**
     * Every call returns the same shared BeginSerializer instance.
     */
    public final KSerializer serializer() {
        return BeginSerializer.INSTANCE;
    }
}
