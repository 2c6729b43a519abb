/*
 * Re-runs the accountScreen composable with the captured model, action callback and Modifier each
 * time Compose calls this function with a Composer and an Integer. The changed-mask argument is
 * built from the constant 1, not from anything the caller passed.
 */
package app.androidlink.account2;

import app.androidlink.account.ui.AccountScreensKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class AccountScreenLambda implements Function2 {
    public final int index;
    public final AccountModel model;
    public final Function1 onAction;
    /**
     * Despite its name, this is the Modifier handed to accountScreen as its third argument.
     */
    public final Modifier onDone;

    /**
     * flags is never stored; invoke always passes androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) instead.
     */
    public AccountScreenLambda(AccountModel accountModel, Function1 callback, Modifier onDone, int flags, int index) {
        this.index = index;
        this.model = accountModel;
        this.onAction = callback;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked for null through getClass; its value is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Both cases are identical, so any index, including an unexpected one, renders the same
        // screen.
        switch (this.index) {
            case 0:
                AccountScreensKt.accountScreen(this.model, this.onAction, this.onDone, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                AccountScreensKt.accountScreen(this.model, this.onAction, this.onDone, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
