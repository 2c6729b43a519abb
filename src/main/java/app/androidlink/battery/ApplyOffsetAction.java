package app.androidlink.battery;

import functions.BiCallback;

import lang.NoValue;

import runtime.ComposeContext;
import runtime.FlagUtils;

/**
 * Re-invokes drawBatteryTip with the color captured at construction.
 */
public final class ApplyOffsetAction implements BiCallback {
    public final long color;

    public ApplyOffsetAction(long color, int changed) {
        this.color = color;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) flagsArg).intValue();
        // Flags always derive from the constant 1, not from the incoming argument.
        int flags = FlagUtils.updateChanged(1);
        long color = this.color;
        BatteryIndicators.drawBatteryTip(color, composer, flags);
        return NoValue.INSTANCE;
    }
}
