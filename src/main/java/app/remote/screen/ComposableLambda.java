/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer. The constructor that built the instance fixes $switching, and invoke uses it to pick
 * the target: 0 calls RemoteInputScreenKt.EventContent, and 1 calls t2_2.b. Fields are typed
 * loosely as Object so both constructors can share them, and each branch casts them back.
 */
package app.remote.screen;

import app.androidlink.remote.ui.RemoteInputScreenKt;
import s0.t2_2;
import y.l1_2;

public final class ComposableLambda implements gg.e_2 {
    public final int $switching;
    public final int val$$$changed;
    public final Object val$content;
    public final Object val$layout;
    public final qf.e_2 val$onEvent;
    public final f1.f_2 val$rendering;
    public final Object val$state;
    public final Object val$slot;

    /**
     * Sets mode 1. The last int argument is not stored.
     */
    public ComposableLambda(int changed, f1.f_2 rendering, f1.f_2 state, gg.e_2 content, gg.e_2 onEvent, l1_2 layout, gg.e_2 slot, int unused) {
        this.$switching = 1;
        this.val$$$changed = changed;
        this.val$rendering = rendering;
        this.val$state = state;
        this.val$content = content;
        this.val$onEvent = onEvent;
        this.val$layout = layout;
        this.val$slot = slot;
    }

    /**
     * Sets mode 0, the EventContent call, with changed kept as the flag value.
     */
    public ComposableLambda(RemoteScreenUiState state, ShowingState content, gg.c_2 onEvent, f1.f_2 rendering, gg.f_2 layout, y.x0_2 slot, int changed) {
        this.$switching = 0;
        this.val$state = state;
        this.val$content = content;
        this.val$onEvent = onEvent;
        this.val$rendering = rendering;
        this.val$layout = layout;
        this.val$slot = slot;
        this.val$$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$switching) {
            case 0:
                x0.r_2 composer2 = (x0.r_2) composer;
                ((Integer) changed).getClass();
                int $dirty = x0.b_2.z(this.val$$$changed | 1);
                RemoteInputScreenKt.EventContent((RemoteScreenUiState) this.val$state, (ShowingState) this.val$content, (gg.c_2) this.val$onEvent, this.val$rendering, (gg.f_2) this.val$layout, (y.x0_2) this.val$slot, composer2, $dirty);
                break;
            default:
                x0.r_2 composer3 = (x0.r_2) composer;
                ((Integer) changed).intValue();
                // In mode 1 the stored changed value is passed as the first ordinary argument of
                // t2_2.b. The flag argument is built from the constant 1, not from stored flags.
                int $dirty2 = x0.b_2.z(1);
                t2_2.b(this.val$$$changed, this.val$rendering, (f1.f_2) this.val$state, (gg.e_2) this.val$content, (gg.e_2) this.val$onEvent, (l1_2) this.val$layout, (gg.e_2) this.val$slot, composer3, $dirty2);
                break;
        }
        return qf.z_2.a;
    }
}
