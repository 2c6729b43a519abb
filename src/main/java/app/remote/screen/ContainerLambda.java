package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

/**
 * Replays LayoutPanel with the captured insets, layout, event callback, nested content and screen
 * height.
 */
public final class ContainerLambda implements kotlin.jvm.functions.Function2 {
    public final int val$$$default;
    public final androidx.compose.foundation.layout.BoxWithConstraintsScope val$keyboardPanelInsets;
    public final kotlin.jvm.functions.Function1 val$onEvent;
    public final KeyboardLayout val$phase;
    public final kotlin.jvm.functions.Function2 val$remoteContent;
    public final float val$screenHeightDp;

    /**
     * remoteContent is held as-is and handed on, so the content it draws is fixed when this lambda
     * is built.
     */
    public ContainerLambda(androidx.compose.foundation.layout.BoxWithConstraintsScope keyboardPanelInsets, KeyboardLayout phase, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function2 remoteContent, float screenHeightDp, int defaults) {
        this.val$keyboardPanelInsets = keyboardPanelInsets;
        this.val$phase = phase;
        this.val$onEvent = onEvent;
        this.val$remoteContent = remoteContent;
        this.val$screenHeightDp = screenHeightDp;
        this.val$$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null changed value throws on the type check, and any other value is ignored.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The flags are taken from the stored defaults, never from the current call.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$default | 1);
        KeyboardComposablesKt.LayoutPanel(this.val$keyboardPanelInsets, this.val$phase, this.val$onEvent, this.val$remoteContent, this.val$screenHeightDp, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
