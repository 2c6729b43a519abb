package app.androidlink.mac;

import ch.KSerializer;

public final class SecondCompanion {
    /**
     * Returns the shared PinHashSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return PinHashSerializer.INSTANCE;
    }
}
