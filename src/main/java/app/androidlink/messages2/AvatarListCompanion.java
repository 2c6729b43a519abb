/*
 * Returns the shared AvatarListSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class AvatarListCompanion {
    public final KSerializer serializer() {
        return AvatarListSerializer.INSTANCE;
    }
}
