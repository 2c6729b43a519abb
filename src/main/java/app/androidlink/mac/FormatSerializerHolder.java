package app.androidlink.mac;

public final class FormatSerializerHolder {
    /**
     * Companion accessor for AudioFormat. Returns the same AudioFormatSerializer instance each
     * time.
     */
    public final ch.a_2 serializer() {
        return AudioFormatSerializer.INSTANCE;
    }
}
