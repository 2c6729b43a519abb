/*
 * Returns the shared ConversationsSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ConversationsCompanion {
    public final KSerializer serializer() {
        return ConversationsSerializer.INSTANCE;
    }
}
