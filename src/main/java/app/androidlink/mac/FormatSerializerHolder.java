/*
 * Companion accessor that returns the shared AudioFormatSerializer instance.
 */
package app.androidlink.mac;

public final class FormatSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return AudioFormatSerializer.INSTANCE;
    }
}
