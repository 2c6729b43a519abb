package app.androidlink.mac;

import ch.KSerializer;

public final class LockedUntilCompanion {
    /**
     * Returns the shared PinSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return PinSerializer.INSTANCE;
    }
}
