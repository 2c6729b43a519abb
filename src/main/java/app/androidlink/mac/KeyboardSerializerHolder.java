package app.androidlink.mac;

public final class KeyboardSerializerHolder {
    public final ch.a_2 serializer() {
        // Returns the same StoppedSerializer instance on every call.
        return StoppedSerializer.instance;
    }
}
