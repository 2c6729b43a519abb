/*
 * A deferred composable call chosen by kind. Kind 0 draws EventRow and any other kind draws
 * AnimatedTouchArea, each with the captured screen state, event callback and enabled switch.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import app.androidlink.remote.ui.RemoteInputScreenKt;
import base.Unit;
import functions.Callback;
import functions.Function2;
import runtime.ChangedFlags;
import runtime.Composer;

public final class RemoteToggleLambda implements Function2 {

    public final int kind;
    public final RemoteScreenUiState state;
    public final Callback onEvent;
    public final boolean enabled;

    /**
     * kind is the last constructor argument, but it is the first field assigned.
     */
    public RemoteToggleLambda(RemoteScreenUiState state, Callback onEvent, boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.state = state;
        this.onEvent = onEvent;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        switch (kind) {
            case 0: {
                // Both branches build the changed value from the constant 1 alone, so no caller
                // flags carry over. The second invoke argument is not read.
                int flags = ChangedFlags.update(1);
                PickerComposablesKt.EventRow(state, onEvent, enabled, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangedFlags.update(1);
                RemoteInputScreenKt.AnimatedTouchArea(state, onEvent, enabled, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
