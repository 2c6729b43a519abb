/*
 * Returns the shared DraftSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class DraftCompanion {
    public final KSerializer serializer() {
        return DraftSerializer.INSTANCE;
    }
}
