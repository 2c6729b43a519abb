/*
 * Deferred call to the LabelChip composable. It holds the chip's icon, title, selection state,
 * click handler, style and enabled switch, so the composition runtime can invoke it with just a
 * Composer.
 */
package app.remote.screen;

import app.androidlink.remote.ui.PickerComposablesKt;
import base.Unit;
import functions.Action;
import functions.Function2;
import graphics.IconRef;
import runtime.ChangedFlags;
import runtime.Composer;
import styles.ChipStyle;

public final class RowItemLambda implements Function2 {

    public final IconRef icon;
    public final String title;
    public final boolean selected;
    public final Action onClick;
    public final ChipStyle style;
    public final boolean enabled;
    /**
     * The two changed words from the original call: flags is adjusted on each invocation, and
     * changed is forwarded unaltered.
     */
    public final int flags;
    public final int changed;

    public RowItemLambda(IconRef icon, String title, boolean selected, Action onClick, ChipStyle style,
                         boolean enabled, int flags, int changed) {
        this.icon = icon;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.style = style;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Bit 1 is ORed in before ChangedFlags.update, so stored flags 0 go in as update(1). The
        // second invoke argument is not read.
        int flags = ChangedFlags.update(this.flags | 1);
        PickerComposablesKt.LabelChip(icon, title, selected, onClick, style, enabled, composer, flags, this.changed);
        return Unit.INSTANCE;
    }
}
