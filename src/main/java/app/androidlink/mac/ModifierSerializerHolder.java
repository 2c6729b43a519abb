package app.androidlink.mac;

public final class ModifierSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns the same DisplayListSerializer instance on every call.
        return DisplayListSerializer.instance;
    }
}
