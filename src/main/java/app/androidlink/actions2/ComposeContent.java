/*
 * Compose content lambda with two modes sharing one action and callback. Mode 0 wraps a mode-1
 * instance in DynamicColorTheme.ThemedContent and then hands a ShareSetupContinuation with Unit to
 * x0.b_2.f. Mode 1 draws a ComposeUtils.ActionButton for the action and callback.
 */
package app.androidlink.actions2;

import app.androidlink.MainActivity;
import app.androidlink.dispatch.DispatchAction;
import app.compat.ComposeUtils;
import app.devicehome.ShareSetupContinuation;
import app.ui.theme.DynamicColorTheme;
import gg.Function2;
import qf.Unit;

public final class ComposeContent implements Function2 {
    public final int mode;

    public final DispatchAction action;

    public final gg.c_2 callback;

    public ComposeContent(DispatchAction dispatchAction, gg.c_2 callback, int mode) {
        this.mode = mode;
        this.action = dispatchAction;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean skip = false;
        // Both branches read the composer and its int flags from the two arguments, call Q when N
        // returns false, and return Unit either way.
        switch (mode) {
            case 0:
                x0.r_2 composer = (x0.r_2) obj;
                int flags = ((Integer) obj2).intValue();
                int requestCode = MainActivity.REQUEST_CODE_UNUSED;
                if (composer.N(flags & 1, (flags & 3) != 2 ? true : skip)) {
                    // The nested instance gets mode 1, so the theme's content is the action button
                    // branch below.
                    DynamicColorTheme.ThemedContent(null, false, false, false, f1.k_2.d(-572311342, new ComposeContent(action, callback, 1), composer), composer, 24576, 15);
                    Object remembered = composer.K();
                    // A new ShareSetupContinuation is made and handed to f0 only when K returns
                    // x0.n_2.a; otherwise K's value is used as is.
                    if (remembered == x0.n_2.a) {
                        remembered = new ShareSetupContinuation(2, null, 1);
                        composer.f0(remembered);
                    }
                    x0.b_2.f((Function2) remembered, Unit.INSTANCE, composer);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                x0.r_2 composer2 = (x0.r_2) obj;
                int flags2 = ((Integer) obj2).intValue();
                int requestCode2 = MainActivity.REQUEST_CODE_UNUSED;
                if (composer2.N(flags2 & 1, (flags2 & 3) != 2 ? true : skip)) {
                    ComposeUtils.ActionButton(action, callback, null, composer2, 8);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
