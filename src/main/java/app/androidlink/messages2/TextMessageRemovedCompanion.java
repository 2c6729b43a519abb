/*
 * Returns the shared TextMessageRemovedSerializer.INSTANCE on every call, so no serializer is
 * built per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextMessageRemovedCompanion {
    public final KSerializer serializer() {
        return TextMessageRemovedSerializer.INSTANCE;
    }
}
