package app.androidlink.battery;

import app.battery.message.BatteryMessage;

import functions.BiCallback;

import lang.NoValue;

import runtime.ComposeContext;
import runtime.FlagUtils;

import text.TextStyling;

import ui.UiModifier;

/**
 * Re-invokes BatteryIndicators.Battery with the arguments captured at construction.
 */
public final class ChangeLayoutAction implements BiCallback {
    public final BatteryMessage message;
    public final UiModifier modifier;
    public final long color;
    public final TextStyling style;
    public final int changed;

    public ChangeLayoutAction(BatteryMessage message, UiModifier modifier, long color, TextStyling style, int changed) {
        this.message = message;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.changed = changed;
    }

    @Override // functions.BiCallback
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is always set on the captured mask before it is passed on, whatever flags the
        // caller supplied.
        int flags = FlagUtils.updateChanged(this.changed | 1);
        BatteryMessage batteryMessage = this.message;
        BatteryIndicators.Battery(batteryMessage, this.modifier, this.color, this.style, composer, flags);
        // Returns the shared no-value marker because the call produces nothing.
        return NoValue.INSTANCE;
    }
}
