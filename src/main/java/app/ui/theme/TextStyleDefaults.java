package app.ui.theme;

import java.util.List;

import oc.TextUnits;

import s2.TextStyle;

import w2.FontFamily;
import w2.FontWeight;

public abstract class TextStyleDefaults {
    public static final List fontWeights;

    static {
        FontWeight fontWeight = FontWeight.n;
        fontWeights = app.keys.KeyEventUtils.S(new FontWeight[]{FontWeight.n, FontWeight.o, FontWeight.p, FontWeight.q, FontWeight.r, FontWeight.s, FontWeight.t});
    }

    /**
     * f and f2 are tagged with the same unit constant 4294967296L (1L << 32), while i goes through
     * a separate conversion, p0.
     */
    public static final TextStyle textStyle(FontFamily fontFamily, float f, int i, FontWeight fontWeight, float f2) {
        long jW0 = TextUnits.w0(f, 4294967296L);
        long jP0 = TextUnits.p0(i);
        long jW02 = TextUnits.w0(f2, 4294967296L);
        return new TextStyle(0L, jW0, fontWeight, fontFamily, jW02, 0, jP0, 16645977);
    }
}
