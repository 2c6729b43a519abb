/*
 * Immutable value that holds two packed colours and four Dp sizes. It has value equality, so
 * instances with equal fields compare equal, and it prints them through the colour and Dp
 * formatters.
 */
package app.remote.screen;

import unit.ColorUtils;
import unit.DpUtils;

public final class LegendsMetrics {

    /**
     * The colours are packed longs and are compared through ColorUtils, not with ==.
     */
    public final long mainColor;
    public final long minorColor;
    public final float mainDp;
    public final float minorDp;
    public final float inset;
    public final float icon;

    public LegendsMetrics(long mainColor, long minorColor, float mainDp, float minorDp, float inset, float icon) {
        this.mainColor = mainColor;
        this.minorColor = minorColor;
        this.mainDp = mainDp;
        this.minorDp = minorDp;
        this.inset = inset;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegendsMetrics)) return false;
        LegendsMetrics o = (LegendsMetrics) other;
        // The fields are compared in declaration order, and the comparison stops at the first
        // mismatch.
        return ColorUtils.equalsColor(mainColor, o.mainColor)
                && ColorUtils.equalsColor(minorColor, o.minorColor)
                && DpUtils.equalsDp(mainDp, o.mainDp)
                && DpUtils.equalsDp(minorDp, o.minorDp)
                && DpUtils.equalsDp(inset, o.inset)
                && DpUtils.equalsDp(icon, o.icon);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over the same six fields that equals compares, in the same order:
        // both colours go through Long.hashCode and the four sizes through Float.hashCode.
        int result = Long.hashCode(mainColor);
        result = result * 31 + Long.hashCode(minorColor);
        result = result * 31 + Float.hashCode(mainDp);
        result = result * 31 + Float.hashCode(minorDp);
        result = result * 31 + Float.hashCode(inset);
        return result * 31 + Float.hashCode(icon);
    }

    @Override
    public final String toString() {
        // The text uses the name Legends, not the class name, and gives each colour and size
        // through its own formatter, for example Legends(main=..., minor=..., mainDp=...).
        return "Legends(main=" + ColorUtils.colorToString(mainColor) + ", minor=" + ColorUtils.colorToString(minorColor)
                + ", mainDp=" + DpUtils.dpToString(mainDp) + ", minorDp=" + DpUtils.dpToString(minorDp)
                + ", inset=" + DpUtils.dpToString(inset) + ", icon=" + DpUtils.dpToString(icon) + ")";
    }
}
