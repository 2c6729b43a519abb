/*
 * Returns the shared GetPhotoSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class GetPhotoCompanion {
    public final KSerializer serializer() {
        return GetPhotoSerializer.INSTANCE;
    }
}
