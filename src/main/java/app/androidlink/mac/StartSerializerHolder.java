package app.androidlink.mac;

public final class StartSerializerHolder {
    public final ch.a_2 serializer() {
        return AvailableMessageSerializer.INSTANCE;
    }
}
