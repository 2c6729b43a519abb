/*
 * A composable lambda that draws one of four controls from the same enabled flag, callback and
 * state, chosen by variant: 0 a ConnectButton, 1 a SearchField, 2 a PillButton, and any other
 * value the sound picker list. Every branch casts the first argument to a Composer, requires the
 * second to be an Integer, and builds its change flags from the constant 1.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import composition.Composer;
import composition.ComposerKt;

import core.Unit;

import functions.Callback;
import functions.Function2;

import qa.SoundPanelUi;

import app.ui.theme.LayoutSizes;

import uistate.ComposeState;

public final class TvRemoteRender implements Function2 {
    /**
     * Set at construction and never changed; it alone decides which control invoke draws.
     */
    public final int variant;
    public final boolean enabled;
    public final Callback callback;
    public final ComposeState state;

    /**
     * The variant is the last argument; the int before it is not stored.
     */
    public TvRemoteRender(boolean z, Callback callback, ComposeState composeState, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.callback = callback;
        this.state = composeState;
    }

    /**
     * Fixes the variant at 2, the PillButton branch. Its int argument is not stored.
     */
    public TvRemoteRender(boolean z, Callback callback, ComposeState composeState, int i) {
        this.variant = 2;
        float f = LayoutSizes.defaultSpacing;

        this.enabled = z;
        this.callback = callback;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // Any value other than 0, 1 or 2, including 3 and negative numbers, draws the sound picker
        // list.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();

                RemoteControlComponentsKt.ConnectButton(enabled, callback, state, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();

                RemoteControlComponentsKt.SearchField(enabled, callback, state, composer2, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                boolean d = enabled;
                float f = LayoutSizes.defaultSpacing;
                Callback event = callback;
                ComposeState selected = state;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();

                RemoteControlComponentsKt.PillButton(d, event, selected, composer3, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                boolean enabled = this.enabled;
                SoundPanelUi.soundPickerList(enabled, callback, state, composer4, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
