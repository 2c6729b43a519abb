/*
 * Runnable that performs one deferred ViewState step chosen by kind. A kind of 0 invalidates the
 * options menu, and any other value calls ViewState.performDeferred on the stored instance.
 */
package cydeno;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final ViewState activity;

    public ActivityRunnable(ViewState viewState, int kind) {
        this.kind = kind;
        this.activity = viewState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ViewState viewState = this.activity;
        switch (kind) {
            case 0:
                viewState.invalidateOptionsMenu();
                break;
            default:
                ViewState.performDeferred(viewState);
                break;
        }
    }
}
