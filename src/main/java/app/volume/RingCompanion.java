/*
 * Returns OutputSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class RingCompanion {
    public final KSerializer serializer() {
        return OutputSerializer.INSTANCE;
    }
}
