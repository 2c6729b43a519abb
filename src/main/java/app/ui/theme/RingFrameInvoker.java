package app.ui.theme;

import f1.f_2;

import gg.e_2;

import qf.z_2;

import x0.b_2;
import x0.r_2;

public final class RingFrameInvoker implements e_2 {
    public final f_2 modifier;
    public final boolean isDark;
    public final boolean isAmoled;
    public final boolean isMaterialYou;
    public final MotionScheme ringFrame;
    public final int changed;
    public final int defaults;

    public RingFrameInvoker(MotionScheme motionScheme, boolean isDark, boolean isAmoled, boolean isMaterialYou, f_2 modifier, int changed, int defaults) {
        this.ringFrame = motionScheme;
        this.isDark = isDark;
        this.isAmoled = isAmoled;
        this.isMaterialYou = isMaterialYou;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an r_2 and the second an Integer, or the casts throw.
        r_2 composer = (r_2) obj;
        ((Integer) obj2).intValue();
        // changed is ORed with 1 before b_2.z, so 4 becomes 5 and an odd value stays the same;
        // defaults passes through unchanged.
        DynamicColorTheme.ThemedContent(this.ringFrame, this.isDark, this.isAmoled, this.isMaterialYou, this.modifier, composer, b_2.z(this.changed | 1), this.defaults);
        return z_2.a;
    }
}
