package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextThreadSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextThreadCompanion {
    public final a_2 serializer() {
        return TextThreadSerializer.INSTANCE;
    }
}
