package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out MessageRepliedSerializer.INSTANCE instead of building a new serializer.
 */
public final class MessageRepliedCompanion {
    public final a_2 serializer() {
        return MessageRepliedSerializer.INSTANCE;
    }
}
