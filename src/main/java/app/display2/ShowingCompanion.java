package app.display2;

import serialization.SerializationStrategy;

/**
 * Returns the shared ShowingSerializer instance on every call.
 */
public final class ShowingCompanion {
    public final SerializationStrategy serializer() {
        return ShowingSerializer.INSTANCE;
    }
}
