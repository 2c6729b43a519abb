/*
 * Returns the shared TextPhotoSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextPhotoCompanion {
    public final KSerializer serializer() {
        return TextPhotoSerializer.INSTANCE;
    }
}
