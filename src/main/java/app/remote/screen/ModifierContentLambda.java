/*
 * Holds every argument of the ChoiceCard composable, including a content callback and two
 * changed-flag words, so the composition runtime can call the card later with only a Composer.
 */
package app.remote.screen;

import base.Unit;
import functions.Action;
import functions.Callback;
import functions.Function2;
import app.androidlink.mac.KeyboardChoice;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.Modifier;
import app.util.MessagingUtilsKt;

public final class ModifierContentLambda implements Function2 {

    public final KeyboardChoice model;
    public final boolean enabled;
    public final Action onClick;
    public final Callback onChange;
    public final Modifier modifier;
    public final float elevation;
    public final Callback content;
    /**
     * flags holds the caller's changed bits and is adjusted on each call. changed is the second
     * flag word and is forwarded as stored.
     */
    public final int flags;
    public final int changed;

    public ModifierContentLambda(KeyboardChoice model, boolean enabled, Action onClick, Callback onChange,
                                 Modifier modifier, float elevation, Callback content, int flags, int changed) {
        this.model = model;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Only flags gets bit 1 ORed in before ChangedFlags.update, so flags 4 is sent as
        // update(5). changed goes through unaltered, and the second invoke argument is ignored.
        int flags = ChangedFlags.update(this.flags | 1);
        MessagingUtilsKt.ChoiceCard(model, enabled, onClick, onChange, modifier, elevation, content, composer, flags, this.changed);
        return Unit.INSTANCE;
    }
}
