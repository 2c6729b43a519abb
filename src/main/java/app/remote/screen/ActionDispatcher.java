/*
 * Maps a fixed selector number to one event and hands that event to a stored one-argument
 * callback, so one class can act as the no-argument action for many different events of the
 * remote-screen and account code. The constructor fixes both the callback and the selector. Each
 * call to invoke runs one branch of the switch, makes exactly one callback call and returns Unit.
 */
package app.remote.screen;

import app.androidlink.account.ui.AccountEvent;
import app.androidlink.mac.KeyboardChoice;
import app.androidlink.remote.ui.RemoteScreenEvent;

public final class ActionDispatcher implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Selector chosen at construction and never changed, so one instance always sends the same
     * event.
     */
    public final int $switching;
    public final kotlin.jvm.functions.Function1 val$onEvent;

    public ActionDispatcher(kotlin.jvm.functions.Function1 onEvent, int switching) {
        this.$switching = switching;
        this.val$onEvent = onEvent;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Several selectors share an event. 0 and 2 both send Stop, and 12, 14 and 15 all send
        // ConfirmDeleteAccount. 8 and the default both send Refresh, so any selector outside 0 to
        // 15, such as -1 or 16, also sends Refresh.
        switch (this.$switching) {
            case 0:
                this.val$onEvent.invoke(RemoteScreenEvent.Stop.INSTANCE);
                break;
            case 1:
                this.val$onEvent.invoke(RemoteScreenEvent.Close.INSTANCE);
                break;
            case 2:
                this.val$onEvent.invoke(RemoteScreenEvent.Stop.INSTANCE);
                break;
            case 3:
                this.val$onEvent.invoke(RemoteScreenEvent.ToggleKeyboard.INSTANCE);
                break;
            case 4:
                this.val$onEvent.invoke(RemoteScreenEvent.HideKeyboard.INSTANCE);
                break;
            case 5:
                this.val$onEvent.invoke(new RemoteScreenEvent.ChooseKeyboard(KeyboardChoice.Mac));
                break;
            case 6:
                this.val$onEvent.invoke(RemoteScreenEvent.OpenPill.INSTANCE);
                break;
            case 7:
                // Unlike the other branches, this one passes a Boolean rather than an event
                // object, so the callback's argument type has to admit Boolean as well as events.
                this.val$onEvent.invoke(Boolean.FALSE);
                break;
            case 8:
                this.val$onEvent.invoke(AccountEvent.Refresh.INSTANCE);
                break;
            case 9:
                this.val$onEvent.invoke(AccountEvent.CancelSignIn.INSTANCE);
                break;
            case 10:
                this.val$onEvent.invoke(AccountEvent.SignIn.INSTANCE);
                break;
            case 11:
                this.val$onEvent.invoke(AccountEvent.DismissDeletion.INSTANCE);
                break;
            case 12:
                this.val$onEvent.invoke(AccountEvent.ConfirmDeleteAccount.INSTANCE);
                break;
            case 13:
                this.val$onEvent.invoke(AccountEvent.CancelDeleteAccount.INSTANCE);
                break;
            case 14:
                this.val$onEvent.invoke(AccountEvent.ConfirmDeleteAccount.INSTANCE);
                break;
            case 15:
                this.val$onEvent.invoke(AccountEvent.ConfirmDeleteAccount.INSTANCE);
                break;
            default:
                this.val$onEvent.invoke(AccountEvent.Refresh.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
