package app.db;

public final class OfferCompanion {
    public final ch.a_2 serializer() {
        // Returns the shared OfferSerializer instance, the same object on every call.
        return OfferSerializer.INSTANCE;
    }
}
