package app.display2;

import encoding.SerialExceptions;

import serialization.Serializable;

/**
 * A serializable width and height pair. equals and hashCode both use both fields.
 */
@Serializable
public final class DisplaySize {
    public static final DisplaySizeCompanion Companion = new DisplaySizeCompanion();

    public final int height;
    public final int width;

    /**
     * The arguments are width first, then height.
     */
    public DisplaySize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    // Deserialization constructor: the first argument flags which fields were present.
    public DisplaySize(int i, int i2, int i3) {
        // Both mask bits 0 and 1 must be set. For example, a mask of 1 or 2 fails, while 3 passes.
        if (3 != (i & 3)) {
            SerialExceptions.missingField(i, 3, DisplaySizeSerializer.INSTANCE.getDescriptor());
            // If missingField returns normally, throw null still aborts, so no half-filled
            // instance is created.
            throw null;
        }
        this.width = i2;
        this.height = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplaySize)) {
            return false;
        }
        DisplaySize displaySize = (DisplaySize) obj;
        return this.width == displaySize.width && this.height == displaySize.height;
    }

    public final int hashCode() {
        // For example, width 2 and height 3 give 2*31+3 = 65.
        int i = Integer.hashCode(this.width) * 31;
        return Integer.hashCode(this.height) + i;
    }

    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        StringBuilder sb = new StringBuilder("DisplaySize(width=");
        sb.append(i);
        sb.append(", height=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
