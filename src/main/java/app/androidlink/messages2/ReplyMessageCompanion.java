package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out ReplyMessageSerializer.INSTANCE instead of building a new serializer.
 */
public final class ReplyMessageCompanion {
    public final a_2 serializer() {
        return ReplyMessageSerializer.INSTANCE;
    }
}
