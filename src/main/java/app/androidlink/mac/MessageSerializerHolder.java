package app.androidlink.mac;

public final class MessageSerializerHolder {
    /**
     * Returns the same PinResultSerializer instance on every call.
     */
    public final ch.a_2 serializer() {
        return PinResultSerializer.INSTANCE;
    }
}
