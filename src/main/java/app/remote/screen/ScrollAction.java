package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.Unit;
import functions.Action;
import functions.Callback;
import runtime.CallbackState;

public final class ScrollAction implements Action {

    public final int kind;
    public final CallbackState callbackState;
    public final CallbackState flagState;

    public ScrollAction(CallbackState callbackState, CallbackState flagState, int kind) {
        this.kind = kind;
        this.callbackState = callbackState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Both states are read at call time, so the latest callback receives the latest value
            // as a float. flagState must hold a Number here.
            case 0: {
                int index = PickerComposablesKt.INITIAL_INDEX;
                ((Callback) callbackState.getValue()).invoke(((Number) flagState.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 uses the same two states as flags: callbackState is
                // cleared and flagState is set.
                callbackState.setValue(Boolean.FALSE);
                flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
