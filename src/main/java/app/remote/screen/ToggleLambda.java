/*
 * Replays a RemoteScreens.drawToggleBar call with the stored on and enabled flags and the toggle
 * callback each time it is invoked with a composer.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

public final class ToggleLambda implements gg.e_2 {
    public final boolean val$enabled;
    public final boolean val$on;
    public final gg.c_2 val$onToggle;

    public ToggleLambda(boolean on, boolean enabled, gg.c_2 onToggle, int changed) {
        this.val$on = on;
        this.val$enabled = enabled;
        this.val$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        // The constructor's changed value is not stored, so flags come from the constant 1 alone.
        int $dirty = x0.b_2.z(1);
        RemoteScreens.drawToggleBar(this.val$on, this.val$enabled, this.val$onToggle, composer2, $dirty);
        return qf.z_2.a;
    }
}
