/*
 * Returns the shared ChatMessageSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ChatMessageCompanion {
    public final KSerializer serializer() {
        return ChatMessageSerializer.INSTANCE;
    }
}
