package app.androidlink.mac;

public final class CursorSerializerHolder {
    public final ch.a_2 serializer() {
        return CursorMessageSerializer.INSTANCE;
    }
}
