/*
 * Immutable pair of packed color longs, background and content, with value equality, a hash that
 * combines both, and a hex string form.
 */
package app.ui.theme;


public final class RingFrame {
    public final long background;
    public final long content;

    /**
     * j becomes background and j2 becomes content, in that order.
     */
    public RingFrame(long j, long j2) {
        this.background = j;
        this.content = j2;
    }

    /**
     * Frames are equal when both packed colors match. Order matters, so swapping background
     * and content gives a different frame.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RingFrame)) {
            return false;
        }
        RingFrame ringFrame = (RingFrame) obj;
        if (this.background != ringFrame.background || this.content != ringFrame.content) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // background is weighted by 31, so swapped pairs usually hash differently. For example,
        // with hashes of 1 and 2 the result is 2+31=33, while the swapped pair gives 1+62=63.
        return Long.hashCode(this.content) + (Long.hashCode(this.background) * 31);
    }

    public final String toString() {
        // Long.toHexString prints unsigned hex with no prefix or padding.
        return "RingFrame(background=" + Long.toHexString(this.background) + ", content=" + Long.toHexString(this.content) + ")";
    }
}
