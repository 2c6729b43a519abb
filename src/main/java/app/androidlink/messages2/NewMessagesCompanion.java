package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out NewMessagesSerializer.INSTANCE instead of building a new serializer.
 */
public final class NewMessagesCompanion {
    public final a_2 serializer() {
        return NewMessagesSerializer.INSTANCE;
    }
}
