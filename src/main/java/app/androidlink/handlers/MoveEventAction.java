/*
 * A click action that asks the callback to move the captured app by one step. Variant 0 sends a
 * Move of -1 and every other variant sends a Move of +1, each for the app's id.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.TvRemoteEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MoveEventAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final TvRemoteApp app;

    public MoveEventAction(Function1 callback, TvRemoteApp app, int i) {
        this.variant = i;
        this.callback = callback;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        TvRemoteEvent.Move move;

        // Only 0 moves backward; any other value, not just 1, moves forward.
        switch (variant) {
            case 0:
                move = new TvRemoteEvent.Move(this.app.getId(), -1);
                this.callback.invoke(move);
                break;
            default:
                move = new TvRemoteEvent.Move(this.app.getId(), 1);
                this.callback.invoke(move);
                break;
        }

        return Unit.INSTANCE;
    }
}
