package app.display2;

import kotlinx.serialization.SerializationStrategy;

/**
 * Returns the shared DisplaySize serializer on every call.
 */
public final class DisplaySizeCompanion {
    public final SerializationStrategy serializer() {
        return DisplaySize.Companion.serializer();
    }
}
