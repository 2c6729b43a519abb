package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScrollAction implements Function0 {

    public final int kind;
    public final MutableState callbackState;
    public final MutableState flagState;

    public ScrollAction(MutableState callbackState, MutableState flagState, int kind) {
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
                ((Function1) callbackState.getValue()).invoke(((Number) flagState.getValue()).floatValue());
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
