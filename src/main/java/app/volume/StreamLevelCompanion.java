/*
 * Returns PhoneSetSerializer.INSTANCE as this companion's KSerializer.
 */
package app.volume;

import kotlinx.serialization.KSerializer;

public final class StreamLevelCompanion {
    public final KSerializer serializer() {
        return PhoneSetSerializer.INSTANCE;
    }
}
