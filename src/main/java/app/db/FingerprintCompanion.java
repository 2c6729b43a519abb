package app.db;

public final class FingerprintCompanion {
    public final ch.a_2 serializer() {
        // Returns the shared FingerprintSerializer instance, the same object on every call.
        return FingerprintSerializer.INSTANCE;
    }
}
