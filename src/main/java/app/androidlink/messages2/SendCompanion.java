/*
 * Returns the shared SendSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class SendCompanion {
    public final KSerializer serializer() {
        return SendSerializer.INSTANCE;
    }
}
