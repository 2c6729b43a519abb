package app.remote.screen;

import base.Unit;
import functions.Action;
import functions.Callback;
import app.androidlink.mac.KeyboardChoice;

public final class ItemTapAction implements Action {

    public final int kind;
    public final Callback onSelect;
    public final KeyboardChoice item;

    public ItemTapAction(int kind, Callback onSelect, KeyboardChoice item) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every kind, 1 included, passes the captured item to onSelect, so the outcome does not
        // depend on kind.
        switch (kind) {
            default: {
                onSelect.invoke(item);
                return Unit.INSTANCE;
            }
            case 1: {
                onSelect.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
