/*
 * VolumeEvent carrying a RingerMode, compared by reference and hashed by the mode's own hash.
 */
package app.volume;

import audio.RingerMode;

public final class Ring implements VolumeEvent {
    public final RingerMode mode;

    public Ring(RingerMode mode) {
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Ring) && this.mode == ((Ring) obj).mode;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls mode.hashCode() directly, so hashing requires a non-null mode.
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "Ring(mode=" + this.mode + ")";
    }
}
