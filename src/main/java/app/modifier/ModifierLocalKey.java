/*
 * Identity key for a local value; findValue invokes factory for the default.
 */
package app.modifier;

import functions.Action;

public final class ModifierLocalKey {
    public final Action factory;

    public ModifierLocalKey(Action action) {
        this.factory = action;
    }
}
