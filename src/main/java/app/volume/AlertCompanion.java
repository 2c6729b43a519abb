/*
 * Returns CommandSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class AlertCompanion {
    public final KSerializer serializer() {
        return CommandSerializer.INSTANCE;
    }
}
