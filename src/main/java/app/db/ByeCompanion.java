/*
 * Each serializer() call returns the one shared ByeSerializer.INSTANCE.
 */
package app.db;

public final class ByeCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ByeSerializer.INSTANCE;
    }
}
