package app.volume;

import ch.KSerializer;

public final class StepCompanion {
    /**
     * Returns the shared VolumeSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return VolumeSerializer.INSTANCE;
    }
}
