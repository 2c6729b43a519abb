package app.androidlink.mac;

public final class ModifierSerializerHolder {
    public final ch.a_2 serializer() {
        // Returns the same DisplayListSerializer instance on every call.
        return DisplayListSerializer.instance;
    }
}
