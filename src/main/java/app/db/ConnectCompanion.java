/*
 * Each serializer() call returns the one shared ConnectSerializer.INSTANCE.
 */
package app.db;

public final class ConnectCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ConnectSerializer.INSTANCE;
    }
}
