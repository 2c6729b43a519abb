/*
 * Platform OnBackInvokedCallback that forwards onBackInvoked to a stored callback. Kind 0 casts
 * the callback to DispatcherCallback and calls it without a null check; any other kind skips a
 * null callback and otherwise invokes it.
 */
package cydeno;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final gg.a_2 callback;

    public BackInvokedCallbackAdapter(int kind, gg.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((DispatcherCallback) this.callback).invoke();
                return;
            default:
                gg.a_2 action = this.callback;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
        }
    }
}
