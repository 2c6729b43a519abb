/*
 * Captures the arguments of one KeyboardComposablesKt.ChoicePair call, right action first, and
 * repeats that call whenever it is invoked with a composer.
 */
package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class KeyboardPanelLambda implements gg.e_2 {
    public final qf.j_2 val$leftAction;
    public final gg.c_2 val$onHide;
    public final qf.j_2 val$rightAction;
    public final float val$targetPanelHeight;
    public final boolean val$visible;
    public final int val$$$default;

    public KeyboardPanelLambda(qf.j_2 rightAction, qf.j_2 leftAction, boolean visible, float targetPanelHeight, gg.c_2 onHide, int defaults) {
        this.val$rightAction = rightAction;
        this.val$leftAction = leftAction;
        this.val$visible = visible;
        this.val$targetPanelHeight = targetPanelHeight;
        this.val$onHide = onHide;
        this.val$$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).intValue();
        // The changed argument is only unboxed and is otherwise ignored. The flags come from the
        // stored value with its lowest bit set, run through x0.b_2.z.
        int $dirty = x0.b_2.z(this.val$$$default | 1);
        // Order here matches the constructor, with rightAction before leftAction.
        KeyboardComposablesKt.ChoicePair(this.val$rightAction, this.val$leftAction, this.val$visible, this.val$targetPanelHeight, this.val$onHide, composer2, $dirty);
        return qf.z_2.a;
    }
}
