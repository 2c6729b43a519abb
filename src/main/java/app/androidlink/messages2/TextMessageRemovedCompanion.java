package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextMessageRemovedSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextMessageRemovedCompanion {
    public final a_2 serializer() {
        return TextMessageRemovedSerializer.INSTANCE;
    }
}
