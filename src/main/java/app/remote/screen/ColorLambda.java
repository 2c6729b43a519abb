/*
 * Holds the arguments of one RemoteScreens.drawCard call and replays that call whenever it is
 * invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

public final class ColorLambda implements gg.e_2 {
    public final int val$$$changed;
    public final f1.f_2 val$accent;
    public final boolean val$enabled;
    public final j1.r_2 val$height;
    public final gg.a_2 val$onClick;
    public final long val$text;

    public ColorLambda(boolean enabled, long text, gg.a_2 onClick, j1.r_2 height, f1.f_2 accent, int changed) {
        this.val$enabled = enabled;
        this.val$text = text;
        this.val$onClick = onClick;
        this.val$height = height;
        this.val$accent = accent;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        // The incoming changed argument is only cast and null-checked. The flags passed on are the
        // stored ones with the lowest bit set, run through x0.b_2.z.
        int $dirty = x0.b_2.z(this.val$$$changed | 1);
        RemoteScreens.drawCard(this.val$enabled, this.val$text, this.val$onClick, this.val$height, this.val$accent, composer2, $dirty);
        return qf.z_2.a;
    }
}
