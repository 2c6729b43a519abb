/*
 * Captures the arguments of one KeyboardComposablesKt.LayoutPanel call and repeats that call each
 * time it is invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class ContainerLambda implements gg.e_2 {
    public final int val$$$default;
    public final androidx.compose.foundation.layout.c_2 val$keyboardPanelInsets;
    public final gg.c_2 val$onEvent;
    public final KeyboardLayout val$phase;
    public final gg.e_2 val$remoteContent;
    public final float val$screenHeightDp;

    public ContainerLambda(androidx.compose.foundation.layout.c_2 keyboardPanelInsets, KeyboardLayout phase, gg.c_2 onEvent, gg.e_2 remoteContent, float screenHeightDp, int defaults) {
        this.val$keyboardPanelInsets = keyboardPanelInsets;
        this.val$phase = phase;
        this.val$onEvent = onEvent;
        this.val$remoteContent = remoteContent;
        this.val$screenHeightDp = screenHeightDp;
        // Kept as the flag value. Invoke sets its lowest bit before passing it through x0.b_2.z.
        this.val$$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        int $dirty = x0.b_2.z(this.val$$$default | 1);
        // Arguments reach LayoutPanel in constructor order, with the composer and the computed
        // flags appended, so a constructor change must keep this order in step.
        KeyboardComposablesKt.LayoutPanel(this.val$keyboardPanelInsets, this.val$phase, this.val$onEvent, this.val$remoteContent, this.val$screenHeightDp, composer2, $dirty);
        return qf.z_2.a;
    }
}
