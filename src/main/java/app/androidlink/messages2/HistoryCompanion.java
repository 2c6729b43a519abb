/*
 * Returns the shared HistorySerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class HistoryCompanion {
    public final KSerializer serializer() {
        return HistorySerializer.INSTANCE;
    }
}
