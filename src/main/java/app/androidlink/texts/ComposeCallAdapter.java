package app.androidlink.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.ui.widgets.Refresh;

/**
 * Holds every argument of one InputSettingsUi.infoDialog call so the call can be replayed later
 * against a new Composer.
 */
public final class ComposeCallAdapter implements Function2 {

    public final String shape;
    public final Modifier savedState;
    public final Function2 flags;
    public final float spacing;
    public final Function3 content;
    public final Function3 end;
    public final Refresh key;
    public final Modifier start;
    public final int changed;

    public ComposeCallAdapter(String str, Modifier modifier, Function2 function2, float f, Function3 contentFunction, Function3 contentFunction2, Refresh refresh, Modifier modifier2, int i) {
        this.shape = str;
        this.savedState = modifier;
        this.flags = function2;
        this.spacing = f;
        this.content = contentFunction;
        this.end = contentFunction2;
        this.key = refresh;
        this.start = modifier2;
        this.changed = i;
    }

    /**
     * Only the receiver is used; value is ignored, because all other arguments were captured at
     * construction.
     */
    @Override
    public final Object invoke(Object receiver, Object value) {
        // Re-invokes the composable with the stored arguments, forcing the lowest changed bit
        InputSettingsUi.infoDialog(this.shape, this.savedState, this.flags, this.spacing, this.content, this.end, this.key, this.start, (Composer) receiver, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
