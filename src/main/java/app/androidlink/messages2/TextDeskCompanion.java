package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextDeskSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextDeskCompanion {
    public final a_2 serializer() {
        return TextDeskSerializer.INSTANCE;
    }
}
