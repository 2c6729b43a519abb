package app.ui.theme;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class ThemeDimens {
    public static final ThemeDimens INSTANCE;
    /** The value the theme provides through LocalThemeDimens. */
    public static final ThemeDimens DEFAULT;
    public static final RoundedCornerShape paddingA;
    public static final RoundedCornerShape paddingB;
    public static final RoundedCornerShape paddingC;
    public static final RoundedCornerShape paddingD;
    public static final RoundedCornerShape spacingLarge;
    public static final RoundedCornerShape spacingMedium;
    public static final RoundedCornerShape spacingSmall;
    public static final RoundedCornerShape spacingXLarge;
    public static final RoundedCornerShape spacingXXLarge;
    public static final RoundedCornerShape gradientStop;
    public static final float strokeWidth;
    /** Stroke width in dp of progress arcs. */
    public static final float progressStroke;
    public static final RoundedCornerShape cardShape;
    /** The width a keyboard choice row's 70% is taken of, and the row's height. */
    public static final androidx.compose.ui.unit.Dp baseWidth = (androidx.compose.ui.unit.Dp) ThemeTokensKt.boxedDp(400);
    public static final androidx.compose.ui.unit.Dp itemSize = (androidx.compose.ui.unit.Dp) ThemeTokensKt.boxedDp(56);

    static {
        INSTANCE = new ThemeDimens();
        DEFAULT = INSTANCE;
        // paddingC and spacingMedium are both built from 12 but are separate objects, so changing
        // one value leaves the other alone.
        spacingSmall = ThemeTokensKt.roundedCornerDp(8);
        spacingMedium = ThemeTokensKt.roundedCornerDp(12);
        spacingLarge = ThemeTokensKt.roundedCornerDp(16);
        spacingXLarge = ThemeTokensKt.roundedCornerDp(24);
        spacingXXLarge = ThemeTokensKt.roundedCornerDp(32);
        // one shared 50 corner size for all four corners
        CornerSize half = CornerSizeKt.CornerSize(50);
        gradientStop = new RoundedCornerShape(half, half, half, half);
        paddingA = ThemeTokensKt.roundedCornerDp(28);
        paddingB = ThemeTokensKt.roundedCornerDp(36);
        paddingC = ThemeTokensKt.roundedCornerDp(12);
        // strokeWidth is a plain float, unlike the other fields, which are shapes.
        strokeWidth = 10;
        paddingD = ThemeTokensKt.roundedCornerDp(26);
        progressStroke = 4;
        cardShape = spacingLarge;
    }
}
