/*
 * Returns VolumeSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class StepCompanion {
    public final KSerializer serializer() {
        return VolumeSerializer.INSTANCE;
    }
}
