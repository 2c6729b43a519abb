package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

/**
 * Replays drawCard with the captured arguments. The long field text is passed second.
 */
public final class ColorLambda implements kotlin.jvm.functions.Function2 {
    public final int val$$$changed;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl val$accent;
    public final boolean val$enabled;
    public final androidx.compose.ui.Modifier val$height;
    public final kotlin.jvm.functions.Function0 val$onClick;
    public final long val$text;

    public ColorLambda(boolean enabled, long text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier height, androidx.compose.runtime.internal.ComposableLambdaImpl accent, int changed) {
        this.val$enabled = enabled;
        this.val$text = text;
        this.val$onClick = onClick;
        this.val$height = height;
        this.val$accent = accent;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The type check throws on null, and the value is otherwise ignored.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The flags come from the stored changed value with bit 0 forced on.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1);
        RemoteScreens.drawCard(this.val$enabled, this.val$text, this.val$onClick, this.val$height, this.val$accent, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
