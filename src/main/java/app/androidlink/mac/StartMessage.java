/*
 * Serializable start request carrying a display, size limits, a frame rate and an audio flag. The
 * constructor that takes seen requires all five fields to be present. The four-argument
 * constructor builds a message in code with fps fixed at 30. Equality and hash cover all five
 * fields.
 */
package app.androidlink.mac;

@kotlinx.serialization.Serializable
public final class StartMessage implements RemoteMessage {

    /**
     * Companion whose serializer() returns StartMessageSerializer.
     */
    public static final KeyboardFrameSerializerHolder Companion = new KeyboardFrameSerializerHolder();
    public final int display;
    public final int maxWidth;
    public final int maxHeight;
    public final int fps;
    public final boolean audio;

    public StartMessage(int seen, int display, int maxWidth, int maxHeight, int fps, boolean audio) {
        // seen is the deserializer's bitmask of fields that were present
        if (31 != (seen & 0x1f)) {
            // 0x1f covers bits 0 to 4, one bit per field. For seen = 15, bit 4 is missing, so 15 &
            // 0x1f is 15, not 31, and this throws.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 31, StartMessageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.display = display;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.fps = fps;
        this.audio = audio;
    }

    public StartMessage(int display, int maxWidth, int maxHeight, boolean audio) {
        this.display = display;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // fps is not a parameter here, so every message built with this constructor carries 30.
        // Only a message built through the seen constructor can carry another rate.
        this.fps = 30;
        this.audio = audio;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StartMessage)) return false;

        StartMessage that = (StartMessage) other;
        if (display != that.display) return false;
        if (maxWidth != that.maxWidth) return false;
        if (maxHeight != that.maxHeight) return false;
        if (fps != that.fps) return false;
        return audio == that.audio;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(display);
        result = 31 * result + Integer.hashCode(maxWidth);
        result = 31 * result + Integer.hashCode(maxHeight);
        result = 31 * result + Integer.hashCode(fps);
        result = 31 * result + Boolean.hashCode(audio);
        return result;
    }

    @Override
    public String toString() {
        return "Start(display=" + display +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", fps=" + fps +
                ", audio=" + audio +
                ")";
    }


}
