/*
 * Returns the shared StateSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class StateCompanion {
    public final KSerializer serializer() {
        return StateSerializer.INSTANCE;
    }
}
