/*
 * Returns PhoneStateSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class PhoneVolumeCompanion {
    public final KSerializer serializer() {
        return PhoneStateSerializer.INSTANCE;
    }
}
