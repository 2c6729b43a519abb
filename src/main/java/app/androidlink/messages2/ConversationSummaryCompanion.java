package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ConversationSummarySerializer.INSTANCE instead of building a new serializer.
 */
public final class ConversationSummaryCompanion {
    public final a_2 serializer() {
        return ConversationSummarySerializer.INSTANCE;
    }
}
