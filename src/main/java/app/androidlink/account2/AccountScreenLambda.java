package app.androidlink.account2;

import app.androidlink.account.ui.AccountScreens;

import gg.c_2;
import gg.e_2;

import j1.r_2;

import qf.z_2;

public final class AccountScreenLambda implements e_2 {
    public final int index;
    public final AccountModel model;
    public final c_2 onAction;
    public final r_2 onDone;

    /**
     * flags is never stored; invoke always passes x0.b_2.z(1) instead.
     */
    public AccountScreenLambda(AccountModel accountModel, c_2 callback, r_2 onDone, int flags, int index) {
        this.index = index;
        this.model = accountModel;
        this.onAction = callback;
        this.onDone = onDone;
    }

    @Override // gg.e_2
    public final Object invoke(Object obj, Object obj2) {
        x0.r_2 composer = (x0.r_2) obj;
        ((Integer) obj2).getClass();
        // Both branches are identical, so index has no effect.
        switch (this.index) {
            case 0:
                AccountScreens.accountScreen(this.model, this.onAction, this.onDone, composer, x0.b_2.z(1));
                return z_2.a;
            default:
                AccountScreens.accountScreen(this.model, this.onAction, this.onDone, composer, x0.b_2.z(1));
                return z_2.a;
        }
    }
}
