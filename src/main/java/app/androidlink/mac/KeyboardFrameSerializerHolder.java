package app.androidlink.mac;

public final class KeyboardFrameSerializerHolder {
    public final ch.a_2 serializer() {
        return StartMessageSerializer.INSTANCE;
    }
}
