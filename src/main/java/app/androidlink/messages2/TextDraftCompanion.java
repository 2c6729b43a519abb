package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextDraftSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextDraftCompanion {
    public final a_2 serializer() {
        return TextDraftSerializer.INSTANCE;
    }
}
