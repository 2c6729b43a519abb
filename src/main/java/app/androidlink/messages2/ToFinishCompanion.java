/*
 * Returns the shared ToFinishSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ToFinishCompanion {
    public final KSerializer serializer() {
        return ToFinishSerializer.INSTANCE;
    }
}
