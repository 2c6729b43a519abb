package app.model;

import kotlinx.serialization.SerializationStrategy;

public final class DeviceTypeCompanion {
    /**
     * Returns the shared serializer instance.
     */
    public final SerializationStrategy serializer() {
        return DeviceTypeSerializer.INSTANCE;
    }
}
