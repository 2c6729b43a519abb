/*
 * Captures every argument of one InputSettingsUi.infoDialog call so that the same call can be
 * replayed later by invoking this object with a Composer.
 */
package app.androidlink.texts;

import core.Unit;
import functions.ContentFunction;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUtils;
import app.ui.widgets.Refresh;
import ui.Modifier;

public final class ComposeCallAdapter implements Function2 {

    public final String shape;
    public final Modifier savedState;
    public final Function2 flags;
    public final float spacing;
    public final ContentFunction content;
    public final ContentFunction end;
    public final Refresh key;
    public final Modifier start;
    /**
     * The flags from the original call are reused unchanged on every replay rather than
     * recomputed.
     */
    public final int changed;

    /**
     * The parameters come in infoDialog's order, and invoke passes the fields back in that same
     * order. Reordering either side would silently swap same-typed arguments, such as the two
     * Modifier or the two ContentFunction values.
     */
    public ComposeCallAdapter(String str, Modifier modifier, Function2 function2, float f, ContentFunction contentFunction, ContentFunction contentFunction2, Refresh refresh, Modifier modifier2, int i) {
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
     * The first argument must be a Composer or the cast throws. The second argument is ignored,
     * and the result is always Unit.
     */
    @Override // functions.Function2
    public final Object invoke(Object receiver, Object value) {
        // Re-invokes the composable with the stored arguments, forcing the lowest changed bit
        InputSettingsUi.infoDialog(this.shape, this.savedState, this.flags, this.spacing, this.content, this.end, this.key, this.start, (Composer) receiver, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
