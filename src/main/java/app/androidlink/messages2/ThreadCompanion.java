/*
 * Returns the shared ThreadSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ThreadCompanion {
    public final KSerializer serializer() {
        return ThreadSerializer.INSTANCE;
    }
}
