package app.androidlink.battery;

import app.battery.message.BatteryState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

/**
 * Re-invokes BatteryIndicators.Battery with the arguments captured at construction.
 */
public final class ChangeLayoutAction implements Function2 {
    public final BatteryState message;
    public final Modifier modifier;
    public final long color;
    public final TextStyle style;
    public final int changed;

    public ChangeLayoutAction(BatteryState message, Modifier modifier, long color, TextStyle style, int changed) {
        this.message = message;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.changed = changed;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is always set on the captured mask before it is passed on, whatever flags the
        // caller supplied.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BatteryState batteryMessage = this.message;
        BatteryIndicators.Battery(batteryMessage, this.modifier, this.color, this.style, composer, flags);
        // Returns the shared no-value marker because the call produces nothing.
        return Unit.INSTANCE;
    }
}
