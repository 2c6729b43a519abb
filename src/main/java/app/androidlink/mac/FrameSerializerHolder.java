/*
 * Returns the shared StartedMessageSerializer instance on every call.
 */
package app.androidlink.mac;

public final class FrameSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return StartedMessageSerializer.INSTANCE;
    }
}
