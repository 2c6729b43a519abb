/*
 * Returns the OrientationSerializer singleton used to encode and decode Orientation.
 */
package app.display2;

import kotlinx.serialization.SerializationStrategy;

public final class OrientationCompanion {
    public final SerializationStrategy serializer() {
        return OrientationSerializer.INSTANCE;
    }
}
