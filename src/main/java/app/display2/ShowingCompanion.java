/*
 * Gives the ShowingSerializer singleton that encodes and decodes Showing events.
 */
package app.display2;

import kotlinx.serialization.SerializationStrategy;

public final class ShowingCompanion {
    public final SerializationStrategy serializer() {
        return ShowingSerializer.INSTANCE;
    }
}
