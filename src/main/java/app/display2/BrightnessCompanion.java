/*
 * Hands out the single BrightnessSerializer instance used for Brightness events.
 */
package app.display2;

import kotlinx.serialization.SerializationStrategy;

public final class BrightnessCompanion {
    public final SerializationStrategy serializer() {
        return BrightnessSerializer.INSTANCE;
    }
}
