package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

/**
 * Replays drawToggleBar with the captured on and enabled flags and the toggle callback.
 */
public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final boolean val$enabled;
    public final boolean val$on;
    public final kotlin.jvm.functions.Function1 val$onToggle;

    /**
     * changed is discarded, so the flags never depend on it.
     */
    public ToggleLambda(boolean on, boolean enabled, kotlin.jvm.functions.Function1 onToggle, int changed) {
        this.val$on = on;
        this.val$enabled = enabled;
        this.val$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The constant 1 is used whatever changed values exist.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        RemoteScreens.drawToggleBar(this.val$on, this.val$enabled, this.val$onToggle, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
