package app.androidlink.mac;

public final class KeyboardSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns the same StoppedSerializer.INSTANCE on every call.
        return StoppedSerializer.INSTANCE;
    }
}
