/*
 * Returns the shared NewMessagesSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class NewMessagesCompanion {
    public final KSerializer serializer() {
        return NewMessagesSerializer.INSTANCE;
    }
}
