/*
 * Wraps one call to the ShortcutRow composable as a two-argument function that the composition
 * runtime can invoke later with only a Composer. The screen state, the event callback and the two
 * boolean switches are captured at construction.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.Unit;
import functions.Callback;
import functions.Function2;
import runtime.ChangedFlags;
import runtime.Composer;

public final class ComposeCallbackLambda implements Function2 {

    public final RemoteScreenUiState state;
    public final Callback onEvent;
    public final boolean enabled;
    public final boolean active;

    public ComposeCallbackLambda(RemoteScreenUiState state, Callback onEvent, boolean enabled, boolean active, int unused) {
        this.state = state;
        this.onEvent = onEvent;
        this.enabled = enabled;
        this.active = active;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // The changed value is built from the constant 1 alone, and the second invoke argument is
        // never read.
        int flags = ChangedFlags.update(1);
        PickerComposablesKt.ShortcutRow(state, onEvent, enabled, active, composer, flags);
        return Unit.INSTANCE;
    }
}
