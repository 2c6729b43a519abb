/*
 * Each serializer() call returns the one shared OfferSerializer.INSTANCE.
 */
package app.db;

public final class OfferCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OfferSerializer.INSTANCE;
    }
}
