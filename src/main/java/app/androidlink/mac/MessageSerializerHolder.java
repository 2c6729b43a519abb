/*
 * Returns the shared PinResultSerializer instance on every call.
 */
package app.androidlink.mac;

public final class MessageSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return PinResultSerializer.INSTANCE;
    }
}
