/*
 * Click handler for one MacRow: invoke resets the shared ToggleState and then hands the row's id
 * to the callback, returning Unit.
 */
package app.androidlink.phonehome;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.widgets.ToggleState;
import kotlin.Unit;

public final class ItemClickAction implements Function0 {

    public final int mode;
    public final ToggleState controller;
    public final Function1 callback;
    public final MacRow item;

    public ItemClickAction(ToggleState toggleState, Function1 callback, MacRow macRow, int mode) {
        this.mode = mode;
        this.controller = toggleState;
        this.callback = callback;
        this.item = macRow;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // All three mode branches do the same two steps, so any mode value gives the same result;
        // TonalIconContent builds it with mode 0.
        switch (mode) {
            case 0:
                this.controller.reset();
                // getId is read from the stored row at click time, not when the action was built.
                this.callback.invoke(this.item.getId());
                break;
            case 1:
                this.controller.reset();
                this.callback.invoke(this.item.getId());
                break;
            default:
                this.controller.reset();
                this.callback.invoke(this.item.getId());
                break;
        }
        return Unit.INSTANCE;
    }
}
