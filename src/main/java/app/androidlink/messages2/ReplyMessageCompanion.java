/*
 * Returns the shared ReplyMessageSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ReplyMessageCompanion {
    public final KSerializer serializer() {
        return ReplyMessageSerializer.INSTANCE;
    }
}
