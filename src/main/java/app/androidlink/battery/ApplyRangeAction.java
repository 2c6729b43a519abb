package app.androidlink.battery;

import functions.BiCallback;

import lang.NoValue;

import runtime.ComposeContext;
import runtime.FlagUtils;

/**
 * Re-invokes drawBatteryBar with the level, colors and mask captured at construction.
 */
public final class ApplyRangeAction implements BiCallback {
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
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is always set on the captured mask before passing it on.
        int flags = FlagUtils.updateChanged(this.changed | 1);
        int level = this.level;
        BatteryIndicators.drawBatteryBar(level, this.color, this.background, composer, flags);
        return NoValue.INSTANCE;
    }
}
