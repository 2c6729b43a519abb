/*
 * Returns PinHashSerializer.INSTANCE as this companion's KSerializer.
 */
package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class SecondCompanion {
    public final KSerializer serializer() {
        return PinHashSerializer.INSTANCE;
    }
}
