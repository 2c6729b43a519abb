/*
 * VolumeEvent pairing an audio stream with a muted flag. The stream is compared by reference, and
 * its hash is combined with the flag's.
 */
package app.volume;

import audio.AudioStream;

public final class StreamMuted implements VolumeEvent {
    public final AudioStream stream;
    public final boolean muted;

    public StreamMuted(AudioStream stream, boolean muted) {
        this.stream = stream;
        this.muted = muted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StreamMuted)) {
                return false;
            }
            StreamMuted streamMuted = (StreamMuted) obj;
            return this.stream == streamMuted.stream && this.muted == streamMuted.muted;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a stream hashing to h with
        // muted true yields 31h + 1231.
        return (this.stream.hashCode() * 31) + Boolean.hashCode(this.muted);
    }

    @Override
    public final String toString() {
        // Printed as Muted(...), the same prefix the single-field Muted class uses.
        return "Muted(stream=" + this.stream + ", muted=" + this.muted + ")";
    }
}
