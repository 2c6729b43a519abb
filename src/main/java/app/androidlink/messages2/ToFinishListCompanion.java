/*
 * Returns the shared ToFinishListSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ToFinishListCompanion {
    public final KSerializer serializer() {
        return ToFinishListSerializer.INSTANCE;
    }
}
