/*
 * Returns the shared DeviceTypeSerializer instance as a SerializationStrategy on every call.
 */
package app.model;

import runtime.serialization.SerializationStrategy;

public final class DeviceTypeCompanion {
    public final SerializationStrategy serializer() {
        return DeviceTypeSerializer.INSTANCE;
    }
}
