package app.display2;

import serialization.SerializationStrategy;

/**
 * Returns the shared OrientationSerializer instance on every call.
 */
public final class OrientationCompanion {
    public final SerializationStrategy serializer() {
        return OrientationSerializer.INSTANCE;
    }
}
