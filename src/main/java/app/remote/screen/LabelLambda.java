/*
 * Captures everything the MacTab composable needs for one tab, so the composition runtime can call
 * the tab later with only a Composer.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.Unit;
import functions.Action;
import functions.Callback;
import functions.Function2;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.Modifier;

public final class LabelLambda implements Function2 {

    public final String label;
    public final float width;
    public final Action onClick;
    public final Callback onChange;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Changed bits from the original call site, reused unaltered on every invocation.
     */
    public final int flags;

    public LabelLambda(String label, float width, Action onClick, Callback onChange, Modifier modifier,
                       boolean enabled, int flags) {
        this.label = label;
        this.width = width;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Bit 1 is ORed into the stored flags before ChangedFlags.update, so stored 4 goes in as
        // update(5). The second invoke argument is not read.
        int flags = ChangedFlags.update(this.flags | 1);
        PickerComposablesKt.MacTab(label, width, onClick, onChange, modifier, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
