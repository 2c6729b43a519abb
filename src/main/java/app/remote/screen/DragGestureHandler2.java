/*
 * Pointer input handler that hands the whole gesture to u.c0_2.f. It passes the pointer scope,
 * three callback objects built from its stored state holders, the continuation and the constant 4.
 * It returns the suspension marker unchanged when that call suspends, and Unit otherwise.
 */
package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.androidlink.actions.MultiLambda;
import app.androidlink.coroutines.ComposeLambda;

public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final x0.b1_2 $dragConfig$delegate;
    public final x0.b1_2 $dragState$delegate;
    public final x0.w0_2 $onDrag$delegate;
    public final x0.w0_2 $onDragCancel$delegate;
    public final x0.w0_2 $onDragEnd$delegate;
    public final x0.w0_2 $onDragStart$delegate;

    public DragGestureHandler2(x0.b1_2 dragState, x0.w0_2 onDragStart, x0.w0_2 onDrag, x0.w0_2 onDragEnd, x0.w0_2 onDragCancel, x0.b1_2 dragConfig) {
        this.$dragState$delegate = dragState;
        this.$onDragStart$delegate = onDragStart;
        this.$onDrag$delegate = onDrag;
        this.$onDragEnd$delegate = onDragEnd;
        this.$onDragCancel$delegate = onDragCancel;
        this.$dragConfig$delegate = dragConfig;
    }

    @Override
    public final Object invoke(b2.z_2 pointerScope, vf.c_2 continuation) {
        // onDragStart reaches all three callbacks. In ScrollThresholdAction it fills the threshold
        // slot, while onDrag, onDragEnd and onDragCancel fill the two callback slots and the
        // offset slot, in that order.
        Object result = u.c0_2.f(pointerScope, new MultiLambda(27, this.$dragState$delegate, this.$onDragStart$delegate), new ScrollThresholdAction(pointerScope, this.$onDragStart$delegate, this.$onDrag$delegate, this.$onDragEnd$delegate, this.$onDragCancel$delegate), new ComposeLambda(this.$onDragStart$delegate, this.$onDragCancel$delegate, this.$dragConfig$delegate, 25), continuation, 4);
        return result == wf.a_2.COROUTINE_SUSPENDED ? result : qf.z_2.a;
    }
}
