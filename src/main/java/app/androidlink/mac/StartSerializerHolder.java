/*
 * Returns the shared AvailableMessageSerializer instance on every call.
 */
package app.androidlink.mac;

public final class StartSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return AvailableMessageSerializer.INSTANCE;
    }
}
