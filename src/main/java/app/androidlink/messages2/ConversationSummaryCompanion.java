/*
 * Returns the shared ConversationSummarySerializer.INSTANCE on every call, so no serializer is
 * built per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ConversationSummaryCompanion {
    public final KSerializer serializer() {
        return ConversationSummarySerializer.INSTANCE;
    }
}
