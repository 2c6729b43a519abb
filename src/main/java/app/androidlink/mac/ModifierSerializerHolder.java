package app.androidlink.mac;

public final class ModifierSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns the same DisplayListSerializer.INSTANCE on every call.
        return DisplayListSerializer.INSTANCE;
    }
}
