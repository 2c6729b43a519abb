/*
 * Turns a click into one home-screen event: invoke first changes the shared ToggleState and then
 * passes a fixed event object to the callback, with variant choosing which event is sent.
 */
package app.androidlink.phonehome;

import app.androidlink.link.ui.PhoneHomeEvent;
import app.androidlink.remote.ui.RemoteScreenEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.widgets.ToggleState;
import kotlin.Unit;

public final class HomeEventActions implements Function0 {

    public final int variant;
    public final ToggleState controller;
    public final Function1 callback;

    public HomeEventActions(ToggleState toggleState, Function1 callback, int i) {
        this.variant = i;
        this.controller = toggleState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        // Variants 0, 2 and 3 pick Connect, ControlMac and AskOnMac; any other value except 1,
        // including negative ones, falls through to Reconnect.
        switch (variant) {
            case 0:
                this.controller.reset();
                this.callback.invoke(PhoneHomeEvent.Connect.INSTANCE);
                break;
            case 1:
                ToggleState toggleState = this.controller;
                // Cancelling clears expanded and visible directly instead of calling reset, and
                // both are cleared before CancelConnect is sent.
                toggleState.setExpanded(false);
                toggleState.setVisible(false);
                this.callback.invoke(PhoneHomeEvent.CancelConnect.INSTANCE);
                break;
            case 2:
                this.controller.reset();
                this.callback.invoke(PhoneHomeEvent.ControlMac.INSTANCE);
                break;
            case 3:
                this.controller.reset();
                this.callback.invoke(RemoteScreenEvent.AskOnMac.INSTANCE);
                break;
            default:
                this.controller.reset();
                this.callback.invoke(RemoteScreenEvent.Reconnect.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
