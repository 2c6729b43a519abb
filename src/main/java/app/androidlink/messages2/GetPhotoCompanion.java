package app.androidlink.messages2;

import ch.a_2;

/**
 * Hands out GetPhotoSerializer.INSTANCE instead of building a new serializer.
 */
public final class GetPhotoCompanion {
    public final a_2 serializer() {
        return GetPhotoSerializer.INSTANCE;
    }
}
