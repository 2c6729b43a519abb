package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ThreadSerializer.INSTANCE instead of building a new serializer.
 */
public final class ThreadCompanion {
    public final a_2 serializer() {
        return ThreadSerializer.INSTANCE;
    }
}
