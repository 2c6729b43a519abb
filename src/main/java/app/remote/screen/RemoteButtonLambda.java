package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

/**
 * Replays one ChoiceRow call. Its argument order differs from the field order, so the two must be
 * kept in step.
 */
public final class RemoteButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int val$$$default;
    public final boolean val$accent;
    public final androidx.compose.ui.graphics.Shape val$bg;
    public final kotlin.jvm.functions.Function0 val$onClick;
    public final androidx.compose.ui.graphics.painter.Painter val$sub;
    public final String val$text;
    public final float val$size;
    public final int val$$changed;
    public final int val$content;

    public RemoteButtonLambda(androidx.compose.ui.graphics.painter.Painter sub, String text, androidx.compose.ui.graphics.Shape bg, boolean accent, float size, int defaults, kotlin.jvm.functions.Function0 onClick, int changed, int content) {
        this.val$sub = sub;
        this.val$text = text;
        this.val$bg = bg;
        this.val$accent = accent;
        this.val$size = size;
        this.val$$$default = defaults;
        this.val$onClick = onClick;
        this.val$$changed = changed;
        this.val$content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the type is checked: a null value throws here and the value is not otherwise used.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$changed | 1);
        // The captured changed value goes through updateChangedFlags with bit 0 set, while content is passed raw
        // after the flags.
        KeyboardComposablesKt.ChoiceRow(this.val$sub, this.val$text, this.val$bg, this.val$accent, this.val$size, this.val$$$default, this.val$onClick, composer2, $dirty, this.val$content);
        return kotlin.Unit.INSTANCE;
    }
}
