/*
 * No-argument click action that hands its captured KeyboardChoice to the onSelect callback.
 */
package app.remote.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.androidlink.mac.KeyboardChoice;

public final class ItemTapAction implements Function0 {

    public final int kind;
    public final Function1 onSelect;
    public final KeyboardChoice item;

    public ItemTapAction(int kind, Function1 onSelect, KeyboardChoice item) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Kind 1 and every other kind run the same call, so the result is the same whatever kind
        // holds.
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
