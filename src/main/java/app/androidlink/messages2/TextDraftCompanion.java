/*
 * Returns the shared TextDraftSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextDraftCompanion {
    public final KSerializer serializer() {
        return TextDraftSerializer.INSTANCE;
    }
}
