/*
 * Returns RemoteDisplaySerializer.INSTANCE as this companion's KSerializer.
 */
package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class WrongCompanion {
    public final KSerializer serializer() {
        return RemoteDisplaySerializer.INSTANCE;
    }
}
