/*
 * Returns the shared ReadSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class ReadCompanion {
    public final KSerializer serializer() {
        return ReadSerializer.INSTANCE;
    }
}
