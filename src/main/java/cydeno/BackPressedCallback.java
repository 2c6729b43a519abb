/*
 * Back callback with two forms chosen by constructor. The handler form passes true to BackCallback
 * and calls the handler with this callback. The manager form passes false and runs the manager's
 * steps. kind is set only by the constructors, so each cast in handleBack matches the stored
 * target.
 */
package cydeno;

import i3.a_2;

import app.androidlink.matching.z_2;

public final class BackPressedCallback extends BackCallback {
    public final int kind;
    public final Object target;

    public BackPressedCallback(a_2 handler) {
        super(true);
        this.kind = 0;
        this.target = handler;
    }

    @Override
    public final void handleBack() {
        switch (this.kind) {
            case 0:
                ((a_2) this.target).invoke(this);
                return;
            default:
                z_2 manager = (z_2) this.target;
                manager.y(true);
                if (manager.h.a) {
                    manager.N();
                    return;
                } else {
                    manager.g.c();
                    return;
                }
        }
    }

    public BackPressedCallback(z_2 manager) {
        super(false);
        this.kind = 1;
        this.target = manager;
    }
}
