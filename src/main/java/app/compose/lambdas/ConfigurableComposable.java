/*
 * Two-argument callback that redraws one of two onboarding settings sections with a captured flag
 * and actions object. kind, taken from the constructor's last argument, picks the button row for 0
 * and the options section for anything else. Both receive bits with bit 0 set, normalized by
 * updateChangedFlags.
 */
package app.compose.lambdas;

import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RuntimeUtils;

public final class ConfigurableComposable implements Function2 {
    public final int kind;
    public final boolean flag;
    public final DeviceOnboardingActions callback;
    public final int bits;

    public ConfigurableComposable(boolean z, DeviceOnboardingActions deviceOnboardingActions, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        DeviceOnboardingActions deviceOnboardingActions = this.callback;
        boolean z = this.flag;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        // The Integer check just above runs once for both kinds, so null or a non-Integer throws
        // before either section is drawn.
        switch (i) {
            case 0:
                int updateChangedFlags = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawButtonRow(z, deviceOnboardingActions, composer2, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawOptionsSection(z, deviceOnboardingActions, composer2, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
