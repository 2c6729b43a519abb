package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextMessageDraftsSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextMessageDraftsCompanion {
    public final a_2 serializer() {
        return TextMessageDraftsSerializer.INSTANCE;
    }
}
