package app.androidlink.battery;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes drawBatteryTip with the color captured at construction.
 */
public final class ApplyOffsetAction implements Function2 {
    public final long color;

    public ApplyOffsetAction(long color, int changed) {
        this.color = color;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Flags always derive from the constant 1, not from the incoming argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        long color = this.color;
        BatteryIndicators.drawBatteryTip(color, composer, flags);
        return Unit.INSTANCE;
    }
}
