package app.ui.theme;

import q1.o_2;

import text.MessageFormat;

public final class RingFrame {
    public final long background;
    public final long content;

    public RingFrame(long j, long j2) {
        this.background = j;
        this.content = j2;
    }

    /**
     * Frames are equal when both colors match under o_2.c. Order matters, so swapping background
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
        if (!o_2.c(this.background, ringFrame.background) || !o_2.c(this.content, ringFrame.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // reads the color class's static value; the result is not used
        int seed = o_2.h;
        // The hash is 31 * Long.hashCode(background) + Long.hashCode(content), so swapped colors
        // usually hash differently.
        return Long.hashCode(this.content) + (Long.hashCode(this.background) * 31);
    }

    public final String toString() {
        return MessageFormat.format("RingFrame(background=", o_2.i(this.background), ", content=", o_2.i(this.content), ")");
    }
}
