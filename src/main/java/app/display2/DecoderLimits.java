/*
 * Immutable value holding size limits and alignments: maximum width, height and pixel count plus
 * width and height alignment. equals, hashCode and toString all cover the same five fields.
 */
package app.display2;

import helpers.ResourceReader;

public final class DecoderLimits {
    public final int heightAlignment;
    public final int maxHeight;
    public final long maxPixels;
    public final int maxWidth;
    public final int widthAlignment;

    /**
     * Argument order differs from field order: i is maxWidth, i2 maxHeight, i3 widthAlignment, j
     * maxPixels and i4 heightAlignment, so passing (1920, 1080, 2, 2073600L, 2) sets
     * widthAlignment to 2 and maxPixels to 2073600.
     */
    public DecoderLimits(int i, int i2, int i3, long j, int i4) {
        this.maxWidth = i;
        this.maxHeight = i2;
        this.maxPixels = j;
        this.widthAlignment = i3;
        this.heightAlignment = i4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecoderLimits)) {
            return false;
        }
        DecoderLimits decoderLimits = (DecoderLimits) obj;
        return this.maxWidth == decoderLimits.maxWidth && this.maxHeight == decoderLimits.maxHeight && this.maxPixels == decoderLimits.maxPixels && this.widthAlignment == decoderLimits.widthAlignment && this.heightAlignment == decoderLimits.heightAlignment;
    }

    public final int hashCode() {
        int i = this.maxWidth;
        // Folds the fields in the order maxWidth, maxHeight, maxPixels, widthAlignment,
        // heightAlignment with multiplier 31; these are the same fields equals compares, so equal
        // limits hash alike.
        return Integer.hashCode(this.heightAlignment) + ResourceReader.combineInt(this.widthAlignment, ResourceReader.combineLong(this.maxPixels, ResourceReader.combineInt(this.maxHeight, Integer.hashCode(i) * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DecoderLimits(maxWidth=");
        sb.append(this.maxWidth);
        sb.append(", maxHeight=");
        sb.append(this.maxHeight);
        sb.append(", maxPixels=");
        sb.append(this.maxPixels);
        sb.append(", widthAlignment=");
        sb.append(this.widthAlignment);
        sb.append(", heightAlignment=");
        sb.append(this.heightAlignment);
        sb.append(")");
        return sb.toString();
    }
}
