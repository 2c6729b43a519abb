package app.db;

public final class ByeCompanion {
    /**
     * Returns the shared ByeSerializer instance, the same object on every call.
     */
    public final ch.a_2 serializer() {
        return ByeSerializer.INSTANCE;
    }
}
