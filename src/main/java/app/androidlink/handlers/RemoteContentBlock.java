/*
 * A composable lambda that draws one ContentCard from the size, description, key, selection flag,
 * callback and state captured at construction. The first argument is the composer; the second must
 * be an Integer.
 */
package app.androidlink.handlers;

import app.androidlink.tvremote.ui.RemoteControlComponentsKt;

import composition.Composer;
import composition.ComposerKt;

import core.Unit;

import functions.Callback;
import functions.Function2;

import messaging.RemoteKey;

import strings.StringResource;

import uistate.ComposeState;

public final class RemoteContentBlock implements Function2 {
    public final StringResource contentDescription;
    public final RemoteKey key;
    public final boolean selected;
    public final Callback callback;
    public final ComposeState state;
    public final float size;

    /**
     * The final int argument is not stored.
     */
    public RemoteContentBlock(float f, StringResource contentDescription, RemoteKey event, boolean isSelected, Callback callback, ComposeState composeState, int i) {
        this.size = f;
        this.contentDescription = contentDescription;
        this.key = event;
        this.selected = isSelected;
        this.callback = callback;
        this.state = composeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        // The change flags come from the constant 391, not from the caller's mask.
        int z1 = ComposerKt.updateChangedFlags(391);

        RemoteControlComponentsKt.ContentCard(size, contentDescription, key, selected, callback, state, composer, z1);
        return Unit.INSTANCE;
    }
}
