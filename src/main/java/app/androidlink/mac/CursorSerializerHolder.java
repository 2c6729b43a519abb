/*
 * Companion accessor that returns the shared CursorMessageSerializer instance.
 */
package app.androidlink.mac;

public final class CursorSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return CursorMessageSerializer.INSTANCE;
    }
}
