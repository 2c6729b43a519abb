/*
 * Draws a tonal button for one MacRow whose click resets the shared ToggleState and sends the
 * row's id to onSelected. invoke skips when the change flags allow it; otherwise it builds the
 * label, reuses or rebuilds the remembered ItemClickAction and passes the controller's expanded
 * state to the button.
 */
package app.androidlink.phonehome;

import app.androidlink.strings.StringResourcesB;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.widgets.ButtonStyle;
import app.ui.widgets.ComponentsKt2;
import app.ui.widgets.ToggleState;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import org.jetbrains.compose.resources.StringResourcesKt;

public final class TonalIconContent implements Function2 {

    public final ToggleState controller;
    public final Function1 onSelected;
    public final MacRow item;
    public final float progress;

    public TonalIconContent(ToggleState toggleState, Function1 callback, MacRow macRow, float f) {
        this.controller = toggleState;
        this.onSelected = callback;
        this.item = macRow;
        this.progress = f;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) changed;
        if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            String label = StringResourcesKt.stringResource(StringResourcesB.getStringValue(), composer2, 0);
            ToggleState toggleState = this.controller;
            boolean changed2 = composer2.changed(toggleState);
            Function1 callback = this.onSelected;
            // The non-short-circuit | makes all three changed checks run on every pass, so each
            // keeps its own slot in the composer.
            boolean changed3 = changed2 | composer2.changed(callback);
            MacRow macRow = this.item;
            boolean changed4 = changed3 | composer2.changedInstance(macRow);
            Object rememberedValue = composer2.rememberedValue();
            // A new click action is built when the controller, the callback or the row instance
            // changed, or on the first composition when the slot is empty.
            if (changed4 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ItemClickAction(toggleState, callback, macRow, 0);
                composer2.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            boolean expanded = toggleState.isExpanded();
            // expanded is read from the controller on each pass, so the button follows the current
            // toggle state.
            ComponentsKt2.showButton(this.progress, onClick, null, label, ButtonStyle.Tonal, null, false, expanded, composer2, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
