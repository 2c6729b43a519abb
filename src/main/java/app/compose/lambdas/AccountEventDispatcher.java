/*
 * Zero-argument callback that forwards one fixed account event to the onboarding handler's
 * onAccount function and returns Unit.
 */
package app.compose.lambdas;

import app.androidlink.account.ui.AccountEvent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import onboarding.OnboardingActions;

public final class AccountEventDispatcher implements Function0 {
    public final int index;
    public final OnboardingActions handler;

    /**
     * Stores the handler and the index that picks the event at invoke time.
     */
    public AccountEventDispatcher(OnboardingActions deviceOnboardingActions, int i) {
        this.index = i;
        this.handler = deviceOnboardingActions;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        OnboardingActions handler = this.handler;
        // Index 0 sends CancelSignIn; every other index, not only 1, sends SignIn.
        switch (i) {
            case 0:
                handler.onAccount.invoke(AccountEvent.CancelSignIn.INSTANCE);
                break;
            default:
                handler.onAccount.invoke(AccountEvent.SignIn.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
