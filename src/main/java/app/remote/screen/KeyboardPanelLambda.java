package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

/**
 * Replays one ChoicePair call with the captured actions, visibility, target height and hide
 * callback.
 */
public final class KeyboardPanelLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.Pair val$leftAction;
    public final kotlin.jvm.functions.Function1 val$onHide;
    public final kotlin.Pair val$rightAction;
    public final float val$targetPanelHeight;
    public final boolean val$visible;
    public final int val$$$default;

    public KeyboardPanelLambda(kotlin.Pair rightAction, kotlin.Pair leftAction, boolean visible, float targetPanelHeight, kotlin.jvm.functions.Function1 onHide, int defaults) {
        this.val$rightAction = rightAction;
        this.val$leftAction = leftAction;
        this.val$visible = visible;
        this.val$targetPanelHeight = targetPanelHeight;
        this.val$onHide = onHide;
        this.val$$$default = defaults;
    }

    /**
     * The changed argument only has to unbox to an Integer. It must not be null, and its value is
     * dropped.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The captured defaults, with bit 0 forced on, feed the flags, so the same input always
        // gives the same flags.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$default | 1);
        KeyboardComposablesKt.ChoicePair(this.val$rightAction, this.val$leftAction, this.val$visible, this.val$targetPanelHeight, this.val$onHide, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
