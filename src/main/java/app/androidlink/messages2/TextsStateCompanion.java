/*
 * Returns the shared TextsStateSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextsStateCompanion {
    public final KSerializer serializer() {
        return TextsStateSerializer.INSTANCE;
    }
}
