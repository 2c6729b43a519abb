/*
 * Builds a MacKeyboardPlaced event from the current keyboard frame and sends it to a callback. The
 * event records whether the frame ends above the available height minus 8.
 */
package app.remote.screen;

import app.androidlink.mac.KeyboardFrame;
import app.androidlink.mac.MacKeyboardPlace;
import app.androidlink.remote.ui.RemoteScreenEvent;

public final class MacKeyboardPlacedAction implements kotlin.jvm.functions.Function0 {
    public final float $availableHeightPx;
    public final androidx.compose.runtime.MutableState $placement$delegate;
    public final boolean $remoteCommand;
    public final kotlin.jvm.functions.Function1 val$onEvent;

    public MacKeyboardPlacedAction(kotlin.jvm.functions.Function1 onEvent, float availableHeightPx, boolean remoteCommand, androidx.compose.runtime.MutableState placement) {
        this.val$onEvent = onEvent;
        this.$availableHeightPx = availableHeightPx;
        this.$remoteCommand = remoteCommand;
        this.$placement$delegate = placement;
    }

    @Override
    public final Object invoke() {
        KeyboardFrame placement;
        kotlin.jvm.functions.Function1 callback = this.val$onEvent;
        placement = (KeyboardFrame) this.$placement$delegate.getValue();
        // Fits only when top plus height is below the available height minus 8. With 1000
        // available, top 700 and height 290 give 990, which is under 992, so fits is true. Height
        // 292 gives 992, so fits is false.
        boolean fits = !(placement.top + placement.height >= this.$availableHeightPx - 8.0f);
        callback.invoke(new RemoteScreenEvent.MacKeyboardPlaced(new MacKeyboardPlace(fits, (KeyboardFrame) this.$placement$delegate.getValue()), this.$remoteCommand));
        return kotlin.Unit.INSTANCE;
    }
}
