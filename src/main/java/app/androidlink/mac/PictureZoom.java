package app.androidlink.mac;

/** Zoom factor and pan position of a picture. */
public final class PictureZoom {
    /** Zoom factor; {@link #clamped()} keeps it between 1 and 4. */
    public final float scale;
    /** Pan offset; {@link #clamped()} keeps it between 0 and 1 - 1 / scale. */
    public final float x;
    public final float y;

    public PictureZoom() {
        this(1f, 0f, 0f);
    }

    public PictureZoom(float scale, float x, float y) {
        this.scale = scale;
        this.x = x;
        this.y = y;
    }

    /** Copy of {@code zoom} moved to the given position, keeping its scale. */
    public static PictureZoom withPosition(PictureZoom zoom, float x, float y) {
        float scale = zoom.scale;
        return new PictureZoom(scale, x, y);
    }

    /**
     * Returns a new instance and leaves this one unchanged, so callers must use the result.
     */
    public final PictureZoom clamped() {
        float coerceIn = kotlin.ranges.RangesKt.coerceIn(this.scale, 1.0f, 4.0f);
        // Largest offset that still keeps a 1 / scale wide view inside the picture; scale 2 gives
        // 0.5 and scale 4 gives 0.75.
        float maxOffset = 1.0f - (1.0f / coerceIn);
        return new PictureZoom(coerceIn, kotlin.ranges.RangesKt.coerceIn(this.x, 0.0f, maxOffset), kotlin.ranges.RangesKt.coerceIn(this.y, 0.0f, maxOffset));
    }

    /** 1 / scale. */
    public final float inverseScale() {
        // An unclamped scale of 0 yields infinity instead of throwing.
        return 1.0f / this.scale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PictureZoom)) {
            return false;
        }
        PictureZoom pictureZoom = (PictureZoom) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return Float.compare(this.scale, pictureZoom.scale) == 0 && Float.compare(this.x, pictureZoom.x) == 0 && Float.compare(this.y, pictureZoom.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.scale) * 31 + Float.hashCode(this.x)) * 31;
    }

    @Override
    public final String toString() {
        return "PictureZoom(scale=" + this.scale + ", x=" + this.x + ", y=" + this.y + ")";
    }
}
