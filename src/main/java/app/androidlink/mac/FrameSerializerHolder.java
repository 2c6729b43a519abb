package app.androidlink.mac;

public final class FrameSerializerHolder {
    public final ch.a_2 serializer() {
        return StartedMessageSerializer.INSTANCE;
    }
}
