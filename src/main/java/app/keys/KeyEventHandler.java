package app.keys;

import android.view.KeyEvent;

import app.androidlink.shared.KeyEventListener;

/**
 * Returning false from either method means the event was not handled.
 */
public interface KeyEventHandler extends KeyEventListener {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
