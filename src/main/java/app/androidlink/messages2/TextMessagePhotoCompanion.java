/*
 * Returns the shared TextMessagePhotoSerializer.INSTANCE on every call, building nothing per
 * request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextMessagePhotoCompanion {
    public final KSerializer serializer() {
        return TextMessagePhotoSerializer.INSTANCE;
    }
}
