/*
 * Function object that Compose calls with a composer. It calls DynamicColorTheme.ThemedContent
 * again with the style, dark, amoled and Material You flags, content function and flag ints
 * captured at construction.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RingFrameInvoker implements Function2<Composer, Integer, Unit> {
    public final Function2<? super Composer, ? super Integer, Unit> modifier;
    public final boolean isDark;
    public final boolean isAmoled;
    public final boolean isMaterialYou;
    public final ThemeStyle ringFrame;
    /**
     * changed and defaults are the flag ints passed through to ThemedContent, and only changed is
     * adjusted before the call.
     */
    public final int changed;
    public final int defaults;

    /**
     * The argument order differs from the field order: the style comes first, then the three
     * booleans, the content function, and the two ints last.
     */
    public RingFrameInvoker(ThemeStyle motionScheme, boolean isDark, boolean isAmoled, boolean isMaterialYou, Function2<? super Composer, ? super Integer, Unit> modifier, int changed, int defaults) {
        this.ringFrame = motionScheme;
        this.isDark = isDark;
        this.isAmoled = isAmoled;
        this.isMaterialYou = isMaterialYou;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        changedArg.intValue();
        // changed is ORed with 1 before updateChangedFlags, so 4 becomes 5 and an odd value stays
        // the same; defaults passes through unchanged.
        DynamicColorTheme.ThemedContent(this.ringFrame, this.isDark, this.isAmoled, this.isMaterialYou, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        // Returns Unit.INSTANCE because Function2 here is typed to return Unit.
        return Unit.INSTANCE;
    }
}
