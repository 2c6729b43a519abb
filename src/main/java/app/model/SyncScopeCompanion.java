/*
 * Returns the shared SyncScopeSerializer instance as a SerializationStrategy on every call.
 */
package app.model;

import runtime.serialization.SerializationStrategy;

public final class SyncScopeCompanion {
    public final SerializationStrategy serializer() {
        return SyncScopeSerializer.INSTANCE;
    }
}
