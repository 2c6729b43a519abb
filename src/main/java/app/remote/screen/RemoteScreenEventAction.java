/*
 * Click action for the remote screen's pill and menu, chosen by kind. Each case sends one fixed
 * event object and also updates the captured MutableState, either directly or through assignFlag.
 * Kinds 0 to 2 report PillTapped, kinds 3 to 6 send one of four menu events after clearing the
 * flag, and the fallback sends DeleteAccount.
 */
package app.remote.screen;

import app.androidlink.account.ui.AccountEvent;
import app.androidlink.remote.ui.PickerComposablesKt;
import app.androidlink.remote.ui.RemoteScreenEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class RemoteScreenEventAction implements Function0 {

    public final int kind;
    public final Function1 onEvent;
    public final MutableState state;

    public RemoteScreenEventAction(int kind, Function1 onEvent, MutableState state) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kinds 0 and 2 are identical: the state is set to true before the event is sent.
                state.setValue(Boolean.TRUE);
                onEvent.invoke(RemoteScreenEvent.PillTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 goes through assignFlag with true instead of writing the state directly,
                // and then sends the same PillTapped event.
                PickerComposablesKt.assignFlag(state, true);
                onEvent.invoke(RemoteScreenEvent.PillTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                onEvent.invoke(RemoteScreenEvent.PillTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kinds 3 to 6 each call assignFlag with false before sending their own event.
                PickerComposablesKt.assignFlag(state, false);
                onEvent.invoke(RemoteScreenEvent.ToggleSound.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                PickerComposablesKt.assignFlag(state, false);
                onEvent.invoke(RemoteScreenEvent.Reconnect.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                PickerComposablesKt.assignFlag(state, false);
                onEvent.invoke(RemoteScreenEvent.OpenStats.INSTANCE);
                return Unit.INSTANCE;
            }
            case 6: {
                PickerComposablesKt.assignFlag(state, false);
                onEvent.invoke(RemoteScreenEvent.OpenSettings.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {  // delete account (kind 7 and any other)
                // Here the order is reversed: the event is sent first and the state is set to true
                // afterwards. If onEvent throws, the state is left unchanged.
                onEvent.invoke(AccountEvent.DeleteAccount.INSTANCE);
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
