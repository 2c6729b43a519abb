package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out SendSerializer.INSTANCE instead of building a new serializer.
 */
public final class SendCompanion {
    public final a_2 serializer() {
        return SendSerializer.INSTANCE;
    }
}
