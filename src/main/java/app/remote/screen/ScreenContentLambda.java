/*
 * Captures the arguments of one KeyboardComposablesKt.showKeyPanel call and replays it each time
 * it is invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class ScreenContentLambda implements gg.e_2 {
    public final int val$$$changed;
    public final j1.r_2 val$blur;
    public final KeyboardLayout val$checked;
    public final boolean val$enabled;
    public final boolean val$ready;
    public final boolean val$selected;
    public final gg.c_2 val$sort;

    public ScreenContentLambda(KeyboardLayout checked, gg.c_2 sort, boolean enabled, boolean selected, boolean ready, j1.r_2 blur, int changed) {
        this.val$checked = checked;
        this.val$sort = sort;
        this.val$enabled = enabled;
        this.val$selected = selected;
        this.val$ready = ready;
        this.val$blur = blur;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).intValue();
        // The flags passed on are the stored changed value with its lowest bit set, run through
        // x0.b_2.z. The incoming changed argument is only unboxed.
        int $dirty = x0.b_2.z(this.val$$$changed | 1);
        // The three booleans go in constructor order: enabled, selected, ready.
        KeyboardComposablesKt.showKeyPanel(this.val$checked, this.val$sort, this.val$enabled, this.val$selected, this.val$ready, this.val$blur, composer2, $dirty);
        return qf.z_2.a;
    }
}
