package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.androidlink.actions.IndexedStateLambda;
import app.ui.widgets.FillLayoutContent;

/**
 * Pointer handler whose start point is fixed when it is built. A new start point needs a new
 * handler.
 */
public final class DragHandlerWithOffset implements PointerInputEventHandler {
    public final androidx.compose.runtime.MutableState $dragState$delegate;
    public final float $startX;
    public final float $startY;
    public final androidx.compose.runtime.MutableState $updateOffset$delegate;

    public DragHandlerWithOffset(androidx.compose.runtime.MutableState dragState, float startX, float startY, androidx.compose.runtime.MutableState updateOffset) {
        this.$dragState$delegate = dragState;
        this.$startX = startX;
        this.$startY = startY;
        this.$updateOffset$delegate = updateOffset;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        // Both state delegates are passed unread, so the callbacks see their current values during
        // the gesture.
        Object result = androidx.compose.foundation.gestures.DragGestureDetectorKt.detectDragGestures$default(pointerScope, null, new IndexedStateLambda(this.$dragState$delegate, 19), null, new FillLayoutContent(pointerScope, this.$startX, this.$startY, this.$updateOffset$delegate, 1), continuation, 5, null);
        // The suspension marker is passed through, and any other result becomes the unit value.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
