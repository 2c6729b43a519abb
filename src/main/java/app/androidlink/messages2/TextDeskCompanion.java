/*
 * Returns the shared TextDeskSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextDeskCompanion {
    public final KSerializer serializer() {
        return TextDeskSerializer.INSTANCE;
    }
}
