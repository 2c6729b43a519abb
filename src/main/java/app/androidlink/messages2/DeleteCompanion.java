/*
 * Returns the shared DeleteSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class DeleteCompanion {
    public final KSerializer serializer() {
        return DeleteSerializer.INSTANCE;
    }
}
