package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out StateSerializer.INSTANCE instead of building a new serializer.
 */
public final class StateCompanion {
    public final a_2 serializer() {
        return StateSerializer.INSTANCE;
    }
}
