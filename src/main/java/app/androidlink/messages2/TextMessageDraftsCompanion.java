/*
 * Returns the shared TextMessageDraftsSerializer.INSTANCE on every call, building nothing per
 * request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextMessageDraftsCompanion {
    public final KSerializer serializer() {
        return TextMessageDraftsSerializer.INSTANCE;
    }
}
