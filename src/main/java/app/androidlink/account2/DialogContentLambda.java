package app.androidlink.account2;

import app.androidlink.account.ui.AccountDialogKt;

import gg.c_2;
import gg.e_2;

import qf.z_2;

public final class DialogContentLambda implements e_2 {
    public final int index;
    public final DialogContent content;
    public final c_2 onAction;

    public DialogContentLambda(DialogContent dialogContent, c_2 callback) {
        this.index = 0;
        this.content = dialogContent;
        this.onAction = callback;
    }

    /**
     * The third argument is never read; it only selects this constructor and index 1.
     */
    public DialogContentLambda(DialogContent dialogContent, c_2 callback, int ignored) {
        this.index = 1;
        this.content = dialogContent;
        this.onAction = callback;
    }

    @Override // gg.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                x0.r_2 composer = (x0.r_2) obj;
                // Bit 0 of obj2, and whether its low two bits differ from 2, go to composer.N. For
                // example, obj2 = 2 gives 0 and false. When N returns false, composer.Q() runs
                // instead.
                if (composer.N(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    AccountDialogKt.AccountStateContent(this.content, this.onAction, null, composer, 0);
                } else {
                    composer.Q();
                }
                return z_2.a;
            default:
                ((Integer) obj2).getClass();
                AccountDialogKt.AccountActionDialog(this.content, this.onAction, (x0.r_2) obj, x0.b_2.z(1));
                return z_2.a;
        }
    }
}
