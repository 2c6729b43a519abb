package app.db;

public final class ConnectCompanion {
    public final ch.a_2 serializer() {
        // Companion of ConnectMessage; returns the shared ConnectSerializer instance.
        return ConnectSerializer.INSTANCE;
    }
}
