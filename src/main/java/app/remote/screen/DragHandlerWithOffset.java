/*
 * Pointer input handler that passes a gesture to u.c0_2.f with no first callback, an
 * IndexedStateLambda over the drag state, a FillLayoutContent carrying the start point and offset
 * updater, and the constant 5.
 */
package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.androidlink.actions.IndexedStateLambda;
import app.ui.widgets.FillLayoutContent;

public final class DragHandlerWithOffset implements PointerInputEventHandler {
    public final x0.w0_2 $dragState$delegate;
    public final float $startX;
    public final float $startY;
    public final x0.w0_2 $updateOffset$delegate;

    public DragHandlerWithOffset(x0.w0_2 dragState, float startX, float startY, x0.w0_2 updateOffset) {
        this.$dragState$delegate = dragState;
        this.$startX = startX;
        this.$startY = startY;
        this.$updateOffset$delegate = updateOffset;
    }

    @Override
    public final Object invoke(b2.z_2 pointerScope, vf.c_2 continuation) {
        Object result = u.c0_2.f(pointerScope, null, new IndexedStateLambda(this.$dragState$delegate, 19), new FillLayoutContent(pointerScope, this.$startX, this.$startY, this.$updateOffset$delegate, 1), continuation, 5);
        // Returns the suspension marker when the call suspends, so the coroutine resumes later.
        // Any other result becomes Unit.
        return result == wf.a_2.COROUTINE_SUSPENDED ? result : qf.z_2.a;
    }
}
