/*
 * Captures the arguments of one KeyboardComposablesKt.drawKeyLabel call and replays it each time
 * it is invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.mac.KeyboardModel;
import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class RemoteScreenLambda implements gg.e_2 {
    public final int val$$$changed;
    public final float val$error;
    public final KeyboardModel val$modifier;
    public final boolean val$suffix;
    public final PlacedKey val$text;
    public final boolean val$trailing;
    public final y.p_2 val$value;
    public final float val$width;

    public RemoteScreenLambda(y.p_2 value, KeyboardModel modifier, boolean suffix, boolean trailing, PlacedKey text, float error, float width, int changed) {
        this.val$value = value;
        this.val$modifier = modifier;
        this.val$suffix = suffix;
        this.val$trailing = trailing;
        this.val$text = text;
        this.val$error = error;
        this.val$width = width;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).intValue();
        // The changed argument is only unboxed. The flags passed on are the stored value with its
        // lowest bit set, run through x0.b_2.z.
        int $dirty = x0.b_2.z(this.val$$$changed | 1);
        // Arguments follow constructor order, ending with error and width as floats before the
        // composer and flags.
        KeyboardComposablesKt.drawKeyLabel(this.val$value, this.val$modifier, this.val$suffix, this.val$trailing, this.val$text, this.val$error, this.val$width, composer2, $dirty);
        return qf.z_2.a;
    }
}
