/*
 * An immutable snapshot of four video counters: frames sent, bytes sent, drops and bytes received.
 * ZERO is the starting value with every counter at 0.
 */
package app.db;

public final class VideoCount {
    public static final VideoCount ZERO = new VideoCount(0L, 0L, 0L, 0L);
    public final long dropped;
    public final long receivedBytes;
    public final long sentBytes;
    public final long sentFrames;

    /**
     * The argument order differs from the field declaration order, so callers must pass
     * sentFrames, sentBytes, dropped and receivedBytes in that order.
     */
    public VideoCount(long sentFrames, long sentBytes, long dropped, long receivedBytes) {
        this.sentFrames = sentFrames;
        this.sentBytes = sentBytes;
        this.dropped = dropped;
        this.receivedBytes = receivedBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCount)) {
            return false;
        }
        VideoCount videoCount = (VideoCount) obj;
        if (this.sentFrames != videoCount.sentFrames) {
            return false;
        }
        if (this.sentBytes != videoCount.sentBytes) {
            return false;
        }
        if (this.dropped != videoCount.dropped) {
            return false;
        }
        return this.receivedBytes == videoCount.receivedBytes;
    }

    public final int hashCode() {
        // Folds the fields in constructor order, multiplying by 31 between steps; for example,
        // sentFrames 1 with the rest 0 gives ((1 * 31 + 0) * 31 + 0) * 31 + 0, which is 29791.
        int combined = (((Long.hashCode(this.sentFrames) * 31) + Long.hashCode(this.sentBytes)) * 31 + Long.hashCode(this.dropped)) * 31;
        return Long.hashCode(this.receivedBytes) + combined;
    }

    public final String toString() {
        return "VideoCount(sentFrames=" + this.sentFrames + ", sentBytes=" + this.sentBytes + ", dropped=" + this.dropped + ", receivedBytes=" + this.receivedBytes + ")";
    }
}
