package app.keys;

import android.view.KeyEvent;

import functions.Callback;

import ui.UiNode;

/**
 * A null callback makes the event count as unhandled.
 */
public final class KeyEventCallbacks extends UiNode implements KeyEventHandler {
    public Callback keyDownCallback;
    public Callback keyUpCallback;

    @Override // app.keys.KeyEventHandler
    public final boolean onKeyDown(KeyEvent event) {
        Callback callback = keyDownCallback;
        // The callback must return a non-null Boolean, or the cast or unboxing throws.
        return callback != null ? ((Boolean) callback.invoke(new KeyEventWrapper(event))).booleanValue() : false;
    }

    @Override // app.keys.KeyEventHandler
    public final boolean onKeyUp(KeyEvent event) {
        Callback callback = keyUpCallback;
        return callback != null ? ((Boolean) callback.invoke(new KeyEventWrapper(event))).booleanValue() : false;
    }
}
