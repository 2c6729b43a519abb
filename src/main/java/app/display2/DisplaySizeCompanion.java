package app.display2;

import serialization.SerializationStrategy;

/**
 * Returns the shared DisplaySizeSerializer instance on every call.
 */
public final class DisplaySizeCompanion {
    public final SerializationStrategy serializer() {
        return DisplaySizeSerializer.INSTANCE;
    }
}
