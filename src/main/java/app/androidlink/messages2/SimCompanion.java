/*
 * Returns the shared SimSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class SimCompanion {
    public final KSerializer serializer() {
        return SimSerializer.INSTANCE;
    }
}
