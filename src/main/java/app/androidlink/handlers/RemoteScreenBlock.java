/*
 * A composable lambda that draws one AppTile for the captured app, passing its enabled and visible
 * flags, event callback and state. The first argument is the composer; the second must be an
 * Integer.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import composition.Composer;
import composition.ComposerKt;

import core.Unit;

import functions.Callback;
import functions.Function2;

import uistate.ComposeState;

public final class RemoteScreenBlock implements Function2 {
    public final TvRemoteApp owner;
    public final boolean enabled;
    public final boolean visible;
    public final Callback onEvent;
    public final ComposeState state;

    /**
     * The changed argument is not stored.
     */
    public RemoteScreenBlock(TvRemoteApp owner, boolean enabled, boolean visible, Callback onEvent, ComposeState state, int changed) {
        this.owner = owner;
        this.enabled = enabled;
        this.visible = visible;
        this.onEvent = onEvent;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // The flags come from the constant 1, not from changed or the caller's mask.
        int z1 = ComposerKt.updateChangedFlags(1);

        RemoteControlComponentsKt.AppTile(owner, enabled, visible, onEvent, state, composer, z1);
        return Unit.INSTANCE;
    }
}
