/*
 * Returns the shared TextMessagePageSerializer.INSTANCE on every call, building nothing per
 * request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextMessagePageCompanion {
    public final KSerializer serializer() {
        return TextMessagePageSerializer.INSTANCE;
    }
}
