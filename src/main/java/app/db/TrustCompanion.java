/*
 * Each serializer() call returns TransportTrustSerializer.INSTANCE, the serializer
 * TrustMessage.toFrame encodes with.
 */
package app.db;

public final class TrustCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TransportTrustSerializer.INSTANCE;
    }
}
