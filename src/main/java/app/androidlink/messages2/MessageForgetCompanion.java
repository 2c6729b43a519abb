/*
 * Returns the shared MessageForgetSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class MessageForgetCompanion {
    public final KSerializer serializer() {
        return MessageForgetSerializer.INSTANCE;
    }
}
