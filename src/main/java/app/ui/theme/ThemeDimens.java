package app.ui.theme;

import e0.c_2;
import e0.d;
import e0.e_2;

public final class ThemeDimens {
    public static final ThemeDimens INSTANCE;
    public static final d paddingA;
    public static final d paddingB;
    public static final d paddingC;
    public static final d paddingD;
    public static final d spacingLarge;
    public static final d spacingMedium;
    public static final d spacingSmall;
    public static final d spacingXLarge;
    public static final d spacingXXLarge;
    public static final d gradientStop;
    public static final float strokeWidth;

    static {
        INSTANCE = new ThemeDimens();
        // paddingC and spacingMedium are both built from 12 but are separate objects, so changing
        // one value leaves the other alone.
        spacingSmall = e_2.a(8);
        spacingMedium = e_2.a(12);
        spacingLarge = e_2.a(16);
        spacingXLarge = e_2.a(24);
        spacingXXLarge = e_2.a(32);
        // one shared 50 corner size for all four corners
        c_2 half = new c_2(50);
        gradientStop = new d(half, half, half, half);
        paddingA = e_2.a(28);
        paddingB = e_2.a(36);
        paddingC = e_2.a(12);
        // strokeWidth is a plain float, unlike the other fields, which come from e_2.a or d.
        strokeWidth = 10;
        paddingD = e_2.a(26);
    }
}
