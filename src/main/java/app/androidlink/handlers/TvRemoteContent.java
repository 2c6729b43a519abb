/*
 * A composable lambda that draws ConnectionStatus for one captured TvRemoteUiState. It passes the
 * callback, the state and the stored change mask with bit 1 set.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import composition.Composer;
import composition.ComposerKt;

import core.Unit;

import functions.Callback;
import functions.Function2;

import uistate.ComposeState;

public final class TvRemoteContent implements Function2 {
    public final int variant;
    public final TvRemoteUiState uiState;
    public final Callback onEvent;
    public final ComposeState state;
    public final int changed;

    /**
     * The first int is the change mask, stored as changed; the second chooses the variant.
     */
    public TvRemoteContent(TvRemoteUiState tvRemoteUiState, Callback callback, ComposeState composeState, int i, int i2) {
        this.variant = i2;
        this.uiState = tvRemoteUiState;
        this.onEvent = callback;
        this.state = composeState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;

        // Both branches make the same call, so the variant never changes what is drawn. Each casts
        // the first argument to a Composer and requires the second to be an Integer.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();

                RemoteControlComponentsKt.ConnectionStatus(uiState, onEvent, state, composer, ComposerKt.updateChangedFlags(changed | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();

                RemoteControlComponentsKt.ConnectionStatus(uiState, onEvent, state, composer2, ComposerKt.updateChangedFlags(changed | 1));
                break;
        }

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
