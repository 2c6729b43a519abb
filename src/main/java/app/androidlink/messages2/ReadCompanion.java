package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ReadSerializer.INSTANCE instead of building a new serializer.
 */
public final class ReadCompanion {
    public final a_2 serializer() {
        return ReadSerializer.INSTANCE;
    }
}
