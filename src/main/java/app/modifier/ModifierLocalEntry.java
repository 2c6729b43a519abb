/*
 * Interface for an entry that supplies a lookup key and its current state value.
 */
package app.modifier;

import layout.PeerSession;
import ui.ViewState;

public interface ModifierLocalEntry extends ViewState {
    PeerSession getState();

    ModifierLocalKey getKey();
}
