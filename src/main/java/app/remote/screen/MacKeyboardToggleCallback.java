/*
 * Boolean change callback for a keyboard switch. When the new value differs from the value it was
 * built with, it reuses the current frame of one orientation's layout with the new flag and sends
 * the pair as a MacKeyboardPlaced event.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreenEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.androidlink.mac.KeyboardFrame;
import app.androidlink.mac.MacKeyboardPlace;

public final class MacKeyboardToggleCallback implements Function1 {

    public final boolean initial;
    public final Function1 onEvent;
    public final MacKeyboardUiState state;
    public final boolean isPrimary;

    public MacKeyboardToggleCallback(boolean initial, Function1 onEvent, MacKeyboardUiState state, boolean isPrimary) {
        this.initial = initial;
        this.onEvent = onEvent;
        this.state = state;
        this.isPrimary = isPrimary;
    }

    @Override
    public final Object invoke(Object newValue) {
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException.
        boolean enabled = ((Boolean) newValue).booleanValue();
        // An unchanged value sends nothing; for example, initial true and new value true do
        // nothing.
        if (enabled != initial) {
            MacKeyboardUiState evnoTix = state;
            boolean landscape = isPrimary;
            // isPrimary picks the landscape layout, otherwise the portrait one. Only that layout's
            // frame is carried into the new MacKeyboardPlace.
            KeyboardFrame source = (landscape ? evnoTix.getLandscape() : evnoTix.getPortrait()).getFrame();
            MacKeyboardPlace repositioned = new MacKeyboardPlace(enabled, source);
            // isPrimary is also passed on as the event's landscape flag.
            onEvent.invoke(new RemoteScreenEvent.MacKeyboardPlaced(repositioned, landscape));
        }
        return Unit.INSTANCE;
    }
}
