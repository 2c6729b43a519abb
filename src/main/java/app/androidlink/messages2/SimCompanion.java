package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out SimSerializer.INSTANCE instead of building a new serializer.
 */
public final class SimCompanion {
    public final a_2 serializer() {
        return SimSerializer.INSTANCE;
    }
}
