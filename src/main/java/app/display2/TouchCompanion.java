/*
 * Returns the TouchSerializer singleton through which Touch events are serialized.
 */
package app.display2;

import kotlinx.serialization.SerializationStrategy;

public final class TouchCompanion {
    public final SerializationStrategy serializer() {
        return TouchSerializer.INSTANCE;
    }
}
