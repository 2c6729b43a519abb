package app.androidlink.mac;

public final class KeyboardFrameSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return StartMessageSerializer.INSTANCE;
    }
}
