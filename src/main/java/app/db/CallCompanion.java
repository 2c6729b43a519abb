package app.db;

public final class CallCompanion {
    /**
     * Returns the shared CallSerializer instance, the same object on every call.
     */
    public final ch.a_2 serializer() {
        return CallSerializer.INSTANCE;
    }
}
