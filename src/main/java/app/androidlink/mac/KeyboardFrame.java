/*
 * Immutable keyboard rectangle that adjustToFit clamps into a viewport: it sizes the frame first,
 * then moves it to lie inside. Minimum sizes come from KeyboardSizing. Width is capped at the
 * viewport width and height at 60 percent of the viewport height.
 */
package app.androidlink.mac;

import app.events.KeyboardSizing;

public final class KeyboardFrame {

    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public KeyboardFrame(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }


    /**
     * Worked example with a 1000 by 800 viewport and a frame at (900, 700) of size 400 by 600,
     * assuming both minimums are below these sizes. Height caps at 480 and width stays 400. The
     * slack is then 600 across and 320 down, so x becomes 600 and y becomes 320.
     */
    public KeyboardFrame adjustToFit(float viewportWidth, float viewportHeight) {
        float minWidth = KeyboardSizing.minWidth(viewportWidth);
        // coerceIn throws IllegalArgumentException when the minimum exceeds the maximum. That
        // happens here if minWidth is above viewportWidth, and below if minHeight is above 0.6 ×
        // viewportHeight.
        float newWidth = kotlin.ranges.RangesKt.coerceIn(this.width, minWidth, viewportWidth);

        float minHeight = KeyboardSizing.minHeight(viewportHeight);
        float defaultHeight = 0.6f * viewportHeight;
        float newHeight = kotlin.ranges.RangesKt.coerceIn(this.height, minHeight, defaultHeight);

        float horizontalSlack = viewportWidth - newWidth;
        // Keeps the upper bound of the position clamps below at zero or more, so those coerceIn
        // calls cannot throw.
        float safeHorizontal = horizontalSlack < 0f ? 0f : horizontalSlack;
        float verticalSlack = viewportHeight - newHeight;
        float safeVertical = verticalSlack < 0f ? 0f : verticalSlack;

        float newX = kotlin.ranges.RangesKt.coerceIn(this.left, 0f, safeHorizontal);
        float newY = kotlin.ranges.RangesKt.coerceIn(this.top, 0f, safeVertical);

        return new KeyboardFrame(newX, newY, newWidth, newHeight);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof KeyboardFrame)) return false;

        KeyboardFrame that = (KeyboardFrame) other;
        if (Float.compare(left, that.left) != 0) return false;
        if (Float.compare(top, that.top) != 0) return false;
        if (Float.compare(width, that.width) != 0) return false;
        return Float.compare(height, that.height) == 0;
    }


    @Override
    public int hashCode() {
        int result = Float.hashCode(left);
        result = 31 * result + Float.hashCode(top);
        result = 31 * result + Float.hashCode(width);
        result = 31 * result + Float.hashCode(height);
        return result;
    }


    @Override
    public String toString() {
        return "KeyboardFrame(x=" + left + ", y=" + top + ", width=" + width + ", height=" + height + ")";
    }
}
