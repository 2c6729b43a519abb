/*
 * Returns PinSerializer.INSTANCE as this companion's KSerializer.
 */
package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class LockedUntilCompanion {
    public final KSerializer serializer() {
        return PinSerializer.INSTANCE;
    }
}
