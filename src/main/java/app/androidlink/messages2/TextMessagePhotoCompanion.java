package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextMessagePhotoSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextMessagePhotoCompanion {
    public final a_2 serializer() {
        return TextMessagePhotoSerializer.INSTANCE;
    }
}
