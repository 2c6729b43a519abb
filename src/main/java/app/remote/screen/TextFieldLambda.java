/*
 * Captures the arguments of one RemoteScreens.drawChip call and replays it each time it is invoked
 * with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

public final class TextFieldLambda implements gg.e_2 {
    public final int $$default;
    public final gg.a_2 val$error;
    public final String val$modifier;
    public final boolean val$suffix;
    public final long val$text;
    public final long val$trailing;
    public final u1.b_2 val$value;

    public TextFieldLambda(u1.b_2 value, String modifier, boolean suffix, long trailing, long text, gg.a_2 error, int defaults) {
        this.val$value = value;
        this.val$modifier = modifier;
        this.val$suffix = suffix;
        this.val$trailing = trailing;
        this.val$text = text;
        this.val$error = error;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        // Flags are the stored $$default with its lowest bit set, run through x0.b_2.z. The
        // incoming changed argument is only cast and null-checked.
        int $dirty = x0.b_2.z(this.$$default | 1);
        // trailing comes before text here, matching the order of the constructor's long arguments.
        RemoteScreens.drawChip(this.val$value, this.val$modifier, this.val$suffix, this.val$trailing, this.val$text, this.val$error, composer2, $dirty);
        return qf.z_2.a;
    }
}
