/*
 * Captures the arguments of one KeyboardComposablesKt.KeyCell call, keyboard model and metrics
 * first, and replays it each time it is invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.mac.KeyboardModel;
import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class RemoteContentLambda2 implements gg.e_2 {
    public final KeyboardModel val$keyboard;
    public final KeyboardLayout val$keyboardMetrics;
    public final gg.c_2 val$onEvent;
    public final j1.r_2 val$panelSize;
    public final float val$screenHeightDp;
    public final float val$screenWidthDp;
    public final float val$selectedSide;
    public final PlacedKey val$windowInsets;

    /**
     * The final changed argument is accepted but not stored, so it has no effect on the call.
     */
    public RemoteContentLambda2(KeyboardModel keyboard, KeyboardLayout keyboardMetrics, gg.c_2 onEvent, j1.r_2 panelSize, float screenWidthDp, float screenHeightDp, float selectedSide, PlacedKey windowInsets, int changed) {
        this.val$keyboard = keyboard;
        this.val$keyboardMetrics = keyboardMetrics;
        this.val$onEvent = onEvent;
        this.val$panelSize = panelSize;
        this.val$screenWidthDp = screenWidthDp;
        this.val$screenHeightDp = screenHeightDp;
        this.val$selectedSide = selectedSide;
        this.val$windowInsets = windowInsets;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).intValue();
        // Flags are built from the constant 1 alone, so KeyCell gets the same flag input on every
        // invocation, whatever the caller passes.
        int $dirty = x0.b_2.z(1);
        // Arguments follow constructor order.
        KeyboardComposablesKt.KeyCell(this.val$keyboard, this.val$keyboardMetrics, this.val$onEvent, this.val$panelSize, this.val$screenWidthDp, this.val$screenHeightDp, this.val$selectedSide, this.val$windowInsets, composer2, $dirty);
        return qf.z_2.a;
    }
}
