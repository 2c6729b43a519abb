/*
 * Each serializer() call returns the one shared CallSerializer.INSTANCE.
 */
package app.db;

public final class CallCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CallSerializer.INSTANCE;
    }
}
