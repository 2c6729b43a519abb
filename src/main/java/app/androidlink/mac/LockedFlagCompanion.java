/*
 * Returns LockedSerializer.INSTANCE as this companion's KSerializer.
 */
package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class LockedFlagCompanion {
    public final KSerializer serializer() {
        return LockedSerializer.INSTANCE;
    }
}
