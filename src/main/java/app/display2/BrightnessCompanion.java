package app.display2;

import serialization.SerializationStrategy;

/**
 * Returns the shared BrightnessSerializer instance on every call.
 */
public final class BrightnessCompanion {
    public final SerializationStrategy serializer() {
        return BrightnessSerializer.INSTANCE;
    }
}
