/*
 * VolumeEvent pairing an audio stream with an int level. Equality compares the stream by reference
 * and the level by value, and the hash combines both.
 */
package app.volume;

import audio.AudioStream;

public final class StreamLevel implements VolumeEvent {
    public final AudioStream stream;
    public final int level;

    public StreamLevel(AudioStream stream, int level) {
        this.stream = stream;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StreamLevel)) {
                return false;
            }
            StreamLevel streamLevel = (StreamLevel) obj;
            return this.stream == streamLevel.stream && this.level == streamLevel.level;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For a stream hashing to h and level 3, this gives 31h + 3; stream must be non-null
        // because its hashCode() is called directly.
        return (this.stream.hashCode() * 31) + Integer.hashCode(this.level);
    }

    @Override
    public final String toString() {
        // Printed as Level(...), the same prefix Level2 uses.
        return "Level(stream=" + this.stream + ", level=" + this.level + ")";
    }
}
