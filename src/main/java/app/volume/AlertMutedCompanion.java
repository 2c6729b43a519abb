/*
 * Returns SoundStateSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class AlertMutedCompanion {
    public final KSerializer serializer() {
        return SoundStateSerializer.INSTANCE;
    }
}
