package app.androidlink.phonehome;

import app.androidlink.link.ui.ChatScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.widgets.Refresh;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.material3.MenuItemColors;
import app.androidlink.account2.AccountModel;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * The constructor that is chosen fixes variant, and invoke casts the Object fields back to that
 * constructor's parameter types.
 */
public final class LinkScreenContent implements Function2 {

    public final int variant;
    /**
     * These shared slots hold different types per variant. theme is an AccountModel for variant 0
     * and a MenuItemColors for variant 1, and colors is a Refresh or an PaddingValues.
     */
    public final Object state;
    public final Function action;
    public final androidx.compose.ui.Modifier navigator;
    public final Object theme;
    public final Function onEvent;
    public final Object colors;
    public final boolean enabled;

    /**
     * Sets variant 0. The trailing int is not stored.
     */
    public LinkScreenContent(CommandMessage commandMessage, Function1 callback, androidx.compose.ui.Modifier navigator, AccountModel accountModel, Function1 callback2, Refresh refresh, boolean z, int i) {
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
                // Neither branch reads changed. Variant 0 always passes 4105 to updateChangedFlags, and
                // variant 1 always passes 7.
                ChatScreenKt.ChatScaffold((CommandMessage) this.state, (Function1) this.action, this.navigator, (AccountModel) this.theme, (Function1) this.onEvent, (Refresh) this.colors, this.enabled, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(4105));
                break;
            default:
                s0.n_2.b((androidx.compose.runtime.internal.ComposableLambdaImpl) this.state, (Function0) this.action, this.navigator, (Function2) this.onEvent, this.enabled, (MenuItemColors) this.theme, (PaddingValues) this.colors, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }

    public LinkScreenContent(androidx.compose.runtime.internal.ComposableLambdaImpl state, Function0 action, androidx.compose.ui.Modifier navigator, Function2 function2, boolean z, MenuItemColors theme, PaddingValues colors, int i) {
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
