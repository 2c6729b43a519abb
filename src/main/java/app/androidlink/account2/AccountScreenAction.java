package app.androidlink.account2;

import app.androidlink.account.ui.AccountScreenKt;

import gg.a_2;
import gg.c_2;
import gg.e_2;

import qf.z_2;

public final class AccountScreenAction implements e_2 {
    public final int index;
    public final AccountModel model;
    public final boolean visible;
    public final c_2 onConfirm;
    public final a_2 onCancel;
    public final int flags;

    public AccountScreenAction(AccountModel accountModel, boolean visible, c_2 onConfirm, a_2 onCancel, int flags, int index) {
        this.index = index;
        this.model = accountModel;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override // gg.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so index changes no behaviour.
        switch (this.index) {
            case 0: {
                x0.r_2 composer = (x0.r_2) obj;
                ((Integer) obj2).intValue();
                // flags always reaches x0.b_2.z with its low bit set, e.g. 4 becomes 5.
                AccountScreenKt.AccountScreen(this.model, this.visible, this.onConfirm, this.onCancel, composer, x0.b_2.z(this.flags | 1));
                return z_2.a;
            }
            default: {
                x0.r_2 composer = (x0.r_2) obj;
                ((Integer) obj2).intValue();
                AccountScreenKt.AccountScreen(this.model, this.visible, this.onConfirm, this.onCancel, composer, x0.b_2.z(this.flags | 1));
                return z_2.a;
            }
        }
    }
}
