package app.androidlink.mac;

import ch.KSerializer;

public final class AreaCompanion {
    /**
     * Returns the shared PinAskSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return PinAskSerializer.INSTANCE;
    }
}
