/*
 * Snapshot of one audio stream's volume state: current level, max, min and muted. Equality,
 * hashing and the text form cover all five fields. The constructor checks no range, so level is
 * not forced between min and max.
 */
package app.volume;

import audio.AudioStream;

public final class PhoneVolume {
    public final AudioStream stream;
    public final int level;
    public final int max;
    public final boolean muted;
    public final int min;

    public PhoneVolume(AudioStream stream, int level, int max, boolean muted, int min) {
        this.stream = stream;
        this.level = level;
        this.max = max;
        this.muted = muted;
        this.min = min;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PhoneVolume)) {
                return false;
            }
            PhoneVolume phoneVolume = (PhoneVolume) obj;
            // stream is compared by reference with ==, while the other fields are primitives
            // compared by value.
            return this.stream == phoneVolume.stream && this.level == phoneVolume.level && this.max == phoneVolume.max && this.muted == phoneVolume.muted && this.min == phoneVolume.min;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // mode-free fold of the fields in order stream, level, max, muted, min with multiplier 31;
        // stream must be non-null because its hashCode() is called directly.
        int hash = this.stream.hashCode() * 31;
        int withLevel = (hash + Integer.hashCode(this.level)) * 31;
        // Worked case with stream hash h, level 5, max 15, muted false (Boolean hash 1237) and min
        // 0: withLevel = 961h + 155, withMuted = 923521h + 201717, result = 923521h + 201717.
        int withMuted = (((withLevel + Integer.hashCode(this.max)) * 31) + Boolean.hashCode(this.muted)) * 31;
        return Integer.hashCode(this.min) + withMuted;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PhoneVolume(stream=").append(this.stream).append(", level=").append(this.level)
                .append(", max=").append(this.max).append(", muted=").append(this.muted).append(", min=");
        return builder.append(this.min).append(")").toString();
    }
}
