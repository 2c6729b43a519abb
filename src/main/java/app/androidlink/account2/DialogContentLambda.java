/*
 * Renders one of two account dialog composables for the captured DialogContent and action
 * callback, with the constructor choosing which. The two-argument constructor sets index 0, which
 * shows AccountStateContent and may skip work when Compose reports no change. Any other index, set
 * by the three-argument constructor, always calls AccountActionDialog.
 */
package app.androidlink.account2;

import app.androidlink.account.ui.AccountDialogKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DialogContentLambda implements Function2 {
    public final int index;
    public final DialogContent content;
    public final Function1 onAction;

    public DialogContentLambda(DialogContent dialogContent, Function1 callback) {
        this.index = 0;
        this.content = dialogContent;
        this.onAction = callback;
    }

    /**
     * The int is never read; only using this constructor selects index 1.
     */
    public DialogContentLambda(DialogContent dialogContent, Function1 callback, int ignored) {
        this.index = 1;
        this.content = dialogContent;
        this.onAction = callback;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Example: a changed mask of 2 gives (2 & 3) == 2, so the first argument is false
                // and the second 0, and the Composer may skip; a mask of 0 passes true and must
                // run the content.
                if (composer.shouldExecute((((Integer) obj2).intValue() & 3) != 2, ((Integer) obj2).intValue() & 1)) {
                    AccountDialogKt.AccountStateContent(this.content, this.onAction, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Only the null check on the Integer is kept; the mask passed on is always
                // updateChangedFlags(1).
                AccountDialogKt.AccountActionDialog(this.content, this.onAction, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
