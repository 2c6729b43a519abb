/*
 * Two-argument callback for four small composables, chosen by the constructor that built it. Each
 * constructor fixes kind and stores one subject object in target, a boolean in flag and an int in
 * bits. invoke takes the Composer and an Integer. Kinds 0, 2 and 3 pass bits, with bit 0 set and
 * normalized by updateChangedFlags, to a drawing function, while kind 1 reads the Integer itself
 * to decide whether to render or skip.
 */
package app.compose.lambdas;

import app.androidlink.mac.KeyboardChoice;
import app.util.MessagingUtilsKt;
import app.ui.widgets.ComponentsKt2;
import functions.Function2;
import lambda.Modifier;
import lang.Unit;
import runtime.Composer;
import runtime.RuntimeUtils;
import ui.Arrangement;

public final class ComposeDispatchLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int bits;
    public final boolean flag;

    public ComposeDispatchLambda(ExtendingStartsState extendingStartsState, boolean z, int i) {
        this.kind = 0;
        this.target = extendingStartsState;
        this.flag = z;
        this.bits = i;
    }

    /**
     * For kind 1, bits is handed to render as its first argument, and render receives 0 as its own
     * flags.
     */
    public ComposeDispatchLambda(Modifier modifier, int i, boolean z) {
        this.kind = 1;
        this.target = modifier;
        this.bits = i;
        this.flag = z;
    }

    public ComposeDispatchLambda(boolean z, Arrangement arrangement, int i) {
        this.kind = 2;
        this.flag = z;
        this.target = arrangement;
        this.bits = i;
    }

    public ComposeDispatchLambda(KeyboardChoice keyboardChoice, boolean z, int i) {
        this.kind = 3;
        this.target = keyboardChoice;
        this.flag = z;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.kind) {
            case 0:
                ExtendingStartsState extendingStartsState = (ExtendingStartsState) this.target;
                ((Integer) obj).getClass();
                int updateChangedFlags = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawTextItem(extendingStartsState, this.flag, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.target;
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) obj).intValue();
                // Flags taken from the Integer decide between rendering and skipping, and the
                // skipped path still ends the group through skipToGroupEnd.
                if (composer2.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    modifier.render(this.bits, this.flag, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Arrangement arrangement = (Arrangement) this.target;
                ((Integer) obj).getClass();
                int updateChangedFlags2 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                ComponentsKt2.showSelectableRow(this.flag, arrangement, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Kind 3 and any unknown kind draw the keyboard toggle icon.
            default:
                KeyboardChoice keyboardChoice = (KeyboardChoice) this.target;
                ((Integer) obj).getClass();
                int updateChangedFlags3 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                MessagingUtilsKt.keyboardToggleIcon(keyboardChoice, this.flag, (Composer) composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
