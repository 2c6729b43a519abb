/*
 * Each serializer() call returns the one shared FingerprintSerializer.INSTANCE.
 */
package app.db;

public final class FingerprintCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FingerprintSerializer.INSTANCE;
    }
}
