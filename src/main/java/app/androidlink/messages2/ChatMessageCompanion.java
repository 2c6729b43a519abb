package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ChatMessageSerializer.INSTANCE instead of building a new serializer.
 */
public final class ChatMessageCompanion {
    public final a_2 serializer() {
        return ChatMessageSerializer.INSTANCE;
    }
}
