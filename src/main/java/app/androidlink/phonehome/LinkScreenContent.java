/*
 * Wraps one of two composable calls as a two-argument function taking a composer and change flags;
 * the constructor used fixes variant, and invoke casts the shared Object fields back to the types
 * that constructor stored.
 */
package app.androidlink.phonehome;

import app.androidlink.link.ui.ChatScreenKt;
import gg.Function0;
import gg.Function1;
import gg.Function2;
import app.ui.widgets.Refresh;
import qf.Function;
import qf.Unit;
import s0.z0_2;
import app.androidlink.account2.AccountModel;
import y.x0_2;

public final class LinkScreenContent implements Function2 {

    public final int variant;
    /**
     * state, action, theme, onEvent and colors hold different types per variant, so each field
     * must be filled by the matching constructor or the casts in invoke fail with
     * ClassCastException.
     */
    public final Object state;
    public final Function action;
    public final j1.r_2 navigator;
    public final Object theme;
    public final Function onEvent;
    public final Object colors;
    public final boolean enabled;

    public LinkScreenContent(CommandMessage commandMessage, Function1 callback, j1.r_2 navigator, AccountModel accountModel, Function1 callback2, Refresh refresh, boolean z, int i) {
        this.variant = 0;
        this.state = commandMessage;
        this.action = callback;
        this.navigator = navigator;
        this.theme = accountModel;
        this.onEvent = callback2;
        this.colors = refresh;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the stored message, callbacks, account and Refresh to
                // ChatScaffold with fixed change flags built from 4105 rather than the incoming
                // changed value.
                ChatScreenKt.ChatScaffold((CommandMessage) this.state, (Function1) this.action, this.navigator, (AccountModel) this.theme, (Function1) this.onEvent, (Refresh) this.colors, this.enabled, (x0.r_2) composer, x0.b_2.z(4105));
                break;
            default:
                // Variant 1 reads theme as z0_2 and colors as x0_2, the same fields the second
                // constructor stores them in.
                s0.n_2.b((f1.f_2) this.state, (Function0) this.action, this.navigator, (Function2) this.onEvent, this.enabled, (z0_2) this.theme, (x0_2) this.colors, (x0.r_2) composer, x0.b_2.z(7));
                break;
        }
        return Unit.INSTANCE;
    }

    public LinkScreenContent(f1.f_2 state, Function0 action, j1.r_2 navigator, Function2 function2, boolean z, z0_2 theme, x0_2 colors, int i) {
        this.variant = 1;
        this.state = state;
        this.action = action;
        this.navigator = navigator;
        this.onEvent = function2;
        this.enabled = z;
        this.theme = theme;
        this.colors = colors;
    }
}
