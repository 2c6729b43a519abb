/*
 * Serializable pair of a sample rate and a channel count. Its only constructor is the plugin-style
 * one that takes a presence bitmask. Equality, hash and text all use both fields.
 */
package app.androidlink.mac;

@kotlinx.serialization.Serializable
public final class AudioFormat {

    public static final FormatSerializerHolder Companion = new FormatSerializerHolder();
    public final int rate;
    public final int channels;

    public AudioFormat(int seen, int rate, int channels) {
        // seen is the deserializer's bitmask of fields that were present
        if (3 != (seen & 3)) {
            // Bits 0 and 1 stand for the two fields. For seen = 1, 1 & 3 is 1, which is not 3, so
            // this call throws a missing-field exception built from the serializer descriptor.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, AudioFormatSerializer.INSTANCE.getDescriptor());
            // The call above always throws, so throw null only closes the branch and is never
            // reached.
            throw null;
        }
        this.rate = rate;
        this.channels = channels;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioFormat)) return false;

        AudioFormat that = (AudioFormat) other;
        if (rate != that.rate) return false;
        return channels == that.channels;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(rate);
        result = 31 * result + Integer.hashCode(channels);
        return result;
    }

    @Override
    public String toString() {
        return "AudioFormat(rate=" + rate + ", channels=" + channels + ")";
    }

}
