/*
 * Two-argument callback that redraws an account page item from captured state. invoke takes the
 * Composer and an Integer, sets bit 0 of the stored changed flags, normalizes them with
 * updateChangedFlags, and passes the captured account state, flag and onboarding actions to
 * drawPageItem.
 */
package app.compose.lambdas;

import functions.Function2;
import lang.Unit;
import runtime.Composer;
import runtime.RuntimeUtils;

public final class ComposeBindingLambda implements Function2 {
    public final int kind;
    public final AccountState target;
    public final boolean flag;
    public final DeviceOnboardingActions callback;
    public final int bits;

    /**
     * kind comes from the last argument i2 and bits from i; swapping them still compiles but
     * changes both values.
     */
    public ComposeBindingLambda(AccountState accountState, boolean z, DeviceOnboardingActions deviceOnboardingActions, int i, int i2) {
        this.kind = i2;
        this.target = accountState;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        DeviceOnboardingActions deviceOnboardingActions = this.callback;
        boolean z = this.flag;
        AccountState accountState = this.target;
        // Kind 0 and every other kind make the same drawPageItem call.
        switch (i) {
            case 0:
                ((Integer) obj).getClass();
                int updateChangedFlags = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawPageItem(accountState, z, deviceOnboardingActions, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj).getClass();
                int updateChangedFlags2 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawPageItem(accountState, z, deviceOnboardingActions, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
