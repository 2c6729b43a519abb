package app.db;

public final class HiCompanion {
    /**
     * Returns the shared HiSerializer instance, the same object on every call.
     */
    public final ch.a_2 serializer() {
        return HiSerializer.INSTANCE;
    }
}
