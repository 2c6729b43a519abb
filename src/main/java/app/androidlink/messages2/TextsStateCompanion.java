package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextsStateSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextsStateCompanion {
    public final a_2 serializer() {
        return TextsStateSerializer.INSTANCE;
    }
}
