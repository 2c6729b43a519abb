package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

/**
 * Replays showKeyPanel with the captured layout, callback, three booleans and the Modifier value.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int val$$$changed;
    public final androidx.compose.ui.Modifier val$blur;
    public final KeyboardLayout val$checked;
    public final boolean val$enabled;
    public final boolean val$ready;
    public final boolean val$selected;
    public final kotlin.jvm.functions.Function1 val$sort;

    public ScreenContentLambda(KeyboardLayout checked, kotlin.jvm.functions.Function1 sort, boolean enabled, boolean selected, boolean ready, androidx.compose.ui.Modifier blur, int changed) {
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
        // The incoming changed is unboxed, so it must be non-null, and then discarded.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Only the captured changed value, with bit 0 set, shapes the flags.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1);
        KeyboardComposablesKt.showKeyPanel(this.val$checked, this.val$sort, this.val$enabled, this.val$selected, this.val$ready, this.val$blur, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
