/*
 * Returns the shared MessageRepliedSerializer.INSTANCE on every call, building nothing per
 * request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class MessageRepliedCompanion {
    public final KSerializer serializer() {
        return MessageRepliedSerializer.INSTANCE;
    }
}
