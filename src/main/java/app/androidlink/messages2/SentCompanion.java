package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out SentSerializer.INSTANCE instead of building a new serializer.
 */
public final class SentCompanion {
    public final a_2 serializer() {
        return SentSerializer.INSTANCE;
    }
}
