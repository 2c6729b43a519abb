/*
 * Replays a RemoteScreens.drawDuration call with two stored ints each time it is invoked with a
 * composer.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

public final class SizedLambda implements gg.e_2 {
    public final int val$text;
    public final int val$label;

    public SizedLambda(int text, int label, int changed) {
        this.val$text = text;
        this.val$label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        // The constructor's changed value is dropped, so flags always come from the constant 1.
        int $dirty = x0.b_2.z(1);
        RemoteScreens.drawDuration(this.val$text, this.val$label, composer2, $dirty);
        return qf.z_2.a;
    }
}
