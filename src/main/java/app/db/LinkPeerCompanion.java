package app.db;

public final class LinkPeerCompanion {
    /**
     * Returns the shared LinkPeerSerializer instance, the same object on every call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return LinkPeerSerializer.INSTANCE;
    }
}
