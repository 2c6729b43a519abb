/*
 * Builds one shared o2_2 value from a ResetAction created with argument 15, once at class load.
 */
package app.ui.theme;

import app.input.ResetAction;

import x0.o2_2;

public abstract class DefaultShapes {
    public static final o2_2 defaultShape;

    static {
        ResetAction factory = new ResetAction(15);
        defaultShape = new o2_2(factory);
    }
}
