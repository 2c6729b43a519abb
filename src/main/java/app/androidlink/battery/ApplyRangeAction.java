package app.androidlink.battery;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes drawBatteryBar with the level, colors and mask captured at construction.
 */
public final class ApplyRangeAction implements Function2 {
    public final int level;
    public final long color;
    public final long background;
    public final int changed;

    /**
     * Constructor order (level, changed, color, background) differs from field order, so check
     * call sites.
     */
    public ApplyRangeAction(int level, int changed, long color, long background) {
        this.level = level;
        this.color = color;
        this.background = background;
        this.changed = changed;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is always set on the captured mask before passing it on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int level = this.level;
        BatteryIndicators.drawBatteryBar(level, this.color, this.background, composer, flags);
        return Unit.INSTANCE;
    }
}
