package app.db;

public final class LinkHelloCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns the shared LinkHelloSerializer instance, the same object on every call.
        return LinkHelloSerializer.INSTANCE;
    }
}
