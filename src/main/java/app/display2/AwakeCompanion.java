/*
 * Companion whose serializer() returns the AwakeSerializer singleton for Awake.
 */
package app.display2;

import kotlinx.serialization.SerializationStrategy;

public final class AwakeCompanion {
    public final SerializationStrategy serializer() {
        return AwakeSerializer.INSTANCE;
    }
}
