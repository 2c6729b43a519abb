package app.db;

public final class LinkMethodCompanion {
    public final ch.a_2 serializer() {
        // PeerKind's serializer is created on the first getValue call and reused after that.
        return (ch.a_2) ((qf.g_2) PeerKind.lazySerializer).getValue();
    }
}
