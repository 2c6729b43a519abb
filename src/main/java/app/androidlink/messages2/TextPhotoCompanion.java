package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out TextPhotoSerializer.INSTANCE instead of building a new serializer.
 */
public final class TextPhotoCompanion {
    public final a_2 serializer() {
        return TextPhotoSerializer.INSTANCE;
    }
}
