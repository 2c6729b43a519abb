package app.ui.theme;

import ie.a2_2;

/**
 * Plain floats plus long pairs from a2_2.f. Each Second or Third field copies an earlier one, so
 * it always equals it: dp48Third = dp48Second = dp48 = 48.
 */
public abstract class LayoutSizes {
    public static final float dp170;
    public static final float dp56;
    public static final float dp18;
    public static final float dp17;
    public static final float dp48;
    public static final float dp24;
    public static final float dp76;
    public static final float dp60;
    public static final float dp250;
    public static final float dp2;
    public static final float dp72;
    public static final float dp14;
    public static final float dp2Second;
    public static final float dp8;
    public static final float dp92;
    public static final float dp8Second;
    public static final float dp360;
    public static final float dp440;
    public static final float dp1Point5;
    public static final float dp1;
    public static final float dp48Second;
    public static final float dp6;
    public static final long size8x40;
    public static final float dp240;
    public static final float dp640;
    public static final float dp480;
    public static final float dp250Second;
    public static final float dp96;
    public static final float dp36;
    public static final float dp520;
    public static final float dp1Point5Second;
    public static final float dp560;
    public static final float dp560Second;
    public static final float dp200;
    public static final float dp104;
    public static final float dp26;
    public static final long size14x19;
    public static final long size21x10;
    public static final long size7x10;
    public static final float dp380;
    public static final float dp72Second;
    public static final float dp5;
    public static final long size76x64;
    public static final float dp14Second;
    public static final long size2x28;
    public static final float dp440Second;
    public static final float dp32;
    public static final float dp440Third;
    public static final float dp280;
    public static final float dp720;
    public static final float dp26Second;
    public static final float dp40;
    public static final float dp28;
    public static final float dp64;
    public static final float dp24Second;
    public static final long size36x4;
    public static final long size1x32;
    public static final float dp48Third;
    public static final float dp40Second;
    public static final float dp16;
    public static final float dp4;
    public static final long size72x28;
    public static final float dp12;
    public static final float dp6Second;

    static {
        dp170 = 170;
        dp56 = 56;
        dp18 = 18;
        a2_2.f(412, 880);
        dp17 = 17;
        dp48 = 48;
        dp24 = 24;
        dp76 = 76;
        dp60 = 60;
        dp250 = 250;
        dp2 = 2;
        dp72 = 72;
        dp14 = 14;
        // An alias must come after the field it reads, since Java rejects reading a blank final
        // static before it is assigned.
        dp2Second = dp2;
        dp8 = 8;
        dp92 = 92;
        dp8Second = dp8;
        dp360 = 360;
        dp440 = 440;
        dp1Point5 = 1.5f;
        dp1 = 1;
        dp48Second = dp48;
        dp6 = 6;
        // Built from dp8Second, so a2_2.f receives 8 and 40; changing dp8 changes this pair too.
        size8x40 = a2_2.f(dp8Second, 40);
        dp240 = 240;
        dp640 = 640;
        dp480 = 480;
        dp250Second = dp250;
        dp96 = 96;
        dp36 = 36;
        dp520 = 520;
        dp1Point5Second = dp1Point5;
        dp560 = 560;
        a2_2.f(390, 800);
        dp560Second = dp560;
        dp200 = 200;
        dp104 = 104;
        dp26 = 26;
        size14x19 = a2_2.f(dp14, 19);
        size21x10 = a2_2.f(21, 10);
        size7x10 = a2_2.f(7, 10);
        dp380 = 380;
        dp72Second = dp72;
        dp5 = 5;
        size76x64 = a2_2.f(dp76, 64);
        dp14Second = dp14;
        size2x28 = a2_2.f(dp2Second, 28);
        dp440Second = dp440;
        dp32 = 32;
        dp440Third = dp440Second;
        dp280 = 280;
        dp720 = 720;
        dp26Second = dp26;
        dp40 = 40;
        dp28 = 28;
        dp64 = 64;
        dp24Second = dp24;
        size36x4 = a2_2.f(dp36, 4);
        // Both arguments are fields already set above, so this is a2_2.f(1, 32).
        size1x32 = a2_2.f(dp1, dp32);
        dp48Third = dp48Second;
        // A separate literal, not an alias, so it does not follow dp40 if that value changes.
        dp40Second = 40;
        dp16 = 16;
        dp4 = 4;
        // dp28 is assigned above, so this pair is a2_2.f(72, 28).
        size72x28 = a2_2.f(dp72Second, dp28);
        dp12 = 12;
        dp6Second = dp6;
        a2_2.f(411, 840);
        a2_2.f(915, 412);
        a2_2.f(780, 840);
        a2_2.f(1280, 800);
        a2_2.f(108, dp4);
    }
}
