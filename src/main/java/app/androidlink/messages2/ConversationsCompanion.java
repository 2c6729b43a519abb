package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ConversationsSerializer.INSTANCE instead of building a new serializer.
 */
public final class ConversationsCompanion {
    public final a_2 serializer() {
        return ConversationsSerializer.INSTANCE;
    }
}
