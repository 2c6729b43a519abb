/*
 * Holds the arguments of an AboutSection call so Compose can invoke it later with a composer.
 * invoke derives the change flags from the stored ones, not from the caller's, and forwards
 * everything else as stored.
 */
package about;

import aboutscreen.AboutScreenKt;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AboutSectionComposable implements Function2 {
    public final int variant; // which call site created this lambda; both render the same section
    public final List items;
    public final Function1 onEvent;
    public final Modifier modifier;
    /**
     * Change flags captured at creation. invoke sets bit 1 on them before passing them through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * The argument order differs from the field order: variant comes last here.
     */
    public AboutSectionComposable(List items, Function1 onEvent, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Example: a stored changed of 4 becomes 4 | 1 = 5 before updateChangedFlags. The caller's
        // flags, checked just above, only have to be a non-null Integer.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (variant) {
            case 0:
                AboutScreenKt.AboutSection(items, onEvent, modifier, (androidx.compose.runtime.Composer) composer, bits);
                break;
            default:
                AboutScreenKt.AboutSection(items, onEvent, modifier, (androidx.compose.runtime.Composer) composer, bits);
                break;
        }
        return Unit.INSTANCE;
    }
}
