/*
 * Captures every argument of the ToolbarPanel composable, so the composition runtime can call the
 * panel later with only a Composer. This includes the keyboard state, the event callback, four
 * display switches, two modifiers and a content slot.
 */
package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;
import base.Unit;
import functions.Callback;
import functions.Function2;
import runtime.ChangedFlags;
import runtime.Composer;
import ui.Modifier;

public final class RemoteScreenLayoutLambda implements Function2 {

    public final MacKeyboardUiState state;
    public final Callback onEvent;
    public final Modifier modifier;
    public final boolean showPill;
    public final boolean showSound;
    public final boolean connected;
    public final boolean muted;
    public final Modifier contentModifier;
    public final Function2 content;
    /**
     * flags and changed are the two changed words from the original call. Only flags is adjusted
     * on each invocation, and changed is forwarded as stored.
     */
    public final int flags;
    public final int changed;

    public RemoteScreenLayoutLambda(MacKeyboardUiState state, Callback onEvent, Modifier modifier,
                                    boolean showPill, boolean showSound, boolean connected, boolean muted,
                                    Modifier contentModifier, Function2 content, int flags, int changed) {
        this.state = state;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.showPill = showPill;
        this.showSound = showSound;
        this.connected = connected;
        this.muted = muted;
        this.contentModifier = contentModifier;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Bit 1 is ORed into flags before ChangedFlags.update, so stored 8 becomes update(9). The
        // second invoke argument is not read.
        int flags = ChangedFlags.update(this.flags | 1);
        KeyboardComposablesKt.ToolbarPanel(state, onEvent, modifier, showPill, showSound, connected, muted,
                contentModifier, content, composer, flags, this.changed);
        return Unit.INSTANCE;
    }
}
