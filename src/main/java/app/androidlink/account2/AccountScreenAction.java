/*
 * Re-runs the AccountScreen composable with the captured model, visibility flag and confirm and
 * cancel callbacks whenever Compose calls this function with a Composer and an Integer. The stored
 * flags, with bit 1 set, go through updateChangedFlags to become the last argument.
 */
package app.androidlink.account2;

import app.androidlink.account.ui.AccountUiKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AccountScreenAction implements Function2 {
    public final int index;
    public final AccountModel model;
    public final boolean visible;
    public final Function1 onConfirm;
    public final Function0 onCancel;
    public final int flags;

    public AccountScreenAction(AccountModel accountModel, boolean visible, Function1 onConfirm, Function0 onCancel, int flags, int index) {
        this.index = index;
        this.model = accountModel;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so index has no effect on the result.
        switch (this.index) {
            case 0: {
                // The Integer argument is unboxed only so that a null or wrongly typed value fails
                // here; its value is never used.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Example: flags 4 becomes 5 before updateChangedFlags, so the low bit is always
                // set whatever the caller stored.
                AccountUiKt.AccountScreen(this.model, this.visible, this.onConfirm, this.onCancel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                AccountUiKt.AccountScreen(this.model, this.visible, this.onConfirm, this.onCancel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
