/*
 * A no-argument callback that writes a fixed Boolean into the shared MutableState and returns
 * Unit. Which value is written depends only on index.
 */
package app.androidlink.account2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class FlagSetter implements Function0 {
    public final int index;
    public final MutableState state;

    public FlagSetter(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0, 3, 4 and 5 write false; 1, 2 and every other value, including negatives such
        // as -1 or large ones such as 9, fall to true.
        switch (this.index) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
