package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

/**
 * Replays drawDuration with the two captured ints.
 */
public final class SizedLambda implements kotlin.jvm.functions.Function2 {
    public final int val$text;
    public final int val$label;

    /**
     * The third argument is dropped.
     */
    public SizedLambda(int text, int label, int changed) {
        this.val$text = text;
        this.val$label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The flags are always built from 1.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        RemoteScreens.drawDuration(this.val$text, this.val$label, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
