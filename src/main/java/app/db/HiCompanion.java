/*
 * Each serializer() call returns the one shared HiSerializer.INSTANCE.
 */
package app.db;

public final class HiCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HiSerializer.INSTANCE;
    }
}
