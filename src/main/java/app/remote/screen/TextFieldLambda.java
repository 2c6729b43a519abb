package app.remote.screen;

import app.androidlink.remote.ui.RemoteScreens;

/**
 * Replays drawChip with the captured values. The two long fields must be passed as trailing and
 * then text, matching the constructor.
 */
public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final int $$default;
    public final kotlin.jvm.functions.Function0 val$error;
    public final String val$modifier;
    public final boolean val$suffix;
    public final long val$text;
    public final long val$trailing;
    public final androidx.compose.ui.graphics.painter.Painter val$value;

    public TextFieldLambda(androidx.compose.ui.graphics.painter.Painter value, String modifier, boolean suffix, long trailing, long text, kotlin.jvm.functions.Function0 error, int defaults) {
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
        // The incoming changed must be a non-null Integer, and its value is otherwise unused.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Flags come from the captured defaults with bit 0 forced on.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
        RemoteScreens.drawChip(this.val$value, this.val$modifier, this.val$suffix, this.val$trailing, this.val$text, this.val$error, composer2, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
