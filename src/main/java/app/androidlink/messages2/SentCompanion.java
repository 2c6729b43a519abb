/*
 * Returns the shared SentSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class SentCompanion {
    public final KSerializer serializer() {
        return SentSerializer.INSTANCE;
    }
}
