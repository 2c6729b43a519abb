/*
 * Returns PinAskSerializer.INSTANCE as this companion's KSerializer.
 */
package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class AreaCompanion {
    public final KSerializer serializer() {
        return PinAskSerializer.INSTANCE;
    }
}
