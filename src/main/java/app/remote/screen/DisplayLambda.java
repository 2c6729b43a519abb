/*
 * Defers the drawing of a KeyboardChoice with its modifier so the composition runtime can call it
 * later with a Composer. The captured kind decides whether a summary or a details view is drawn.
 */
package app.remote.screen;

import base.Unit;
import functions.Function2;
import app.androidlink.mac.KeyboardChoice;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.Modifier;
import app.util.MessagingUtilsKt;

public final class DisplayLambda implements Function2 {

    public final int kind;
    public final KeyboardChoice model;
    public final Modifier modifier;
    public final int flags;

    public DisplayLambda(KeyboardChoice model, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Kind 0 draws ChoiceSummary, and every other value, negatives included, falls through to
        // ChoiceDetails.
        switch (kind) {
            case 0: {
                // Both branches OR bit 1 into the stored flags before ChangedFlags.update, so
                // stored flags 6 go in as update(7).
                int flags = ChangedFlags.update(this.flags | 1);
                MessagingUtilsKt.ChoiceSummary(model, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangedFlags.update(this.flags | 1);
                MessagingUtilsKt.ChoiceDetails(model, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
