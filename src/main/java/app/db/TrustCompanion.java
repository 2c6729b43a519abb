package app.db;

public final class TrustCompanion {
    public final ch.a_2 serializer() {
        // Companion of TrustMessage; returns the shared TransportTrustSerializer instance.
        return TransportTrustSerializer.INSTANCE;
    }
}
