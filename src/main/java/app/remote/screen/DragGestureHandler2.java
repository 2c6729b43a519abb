package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.androidlink.actions.MultiLambda;
import app.androidlink.coroutines.ComposeLambda;

/**
 * Pointer handler that runs one gesture helper call with the captured drag state and callbacks.
 */
public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final androidx.compose.runtime.MutableIntState $dragConfig$delegate;
    public final androidx.compose.runtime.MutableIntState $dragState$delegate;
    public final androidx.compose.runtime.MutableState $onDrag$delegate;
    public final androidx.compose.runtime.MutableState $onDragCancel$delegate;
    public final androidx.compose.runtime.MutableState $onDragEnd$delegate;
    public final androidx.compose.runtime.MutableState $onDragStart$delegate;

    public DragGestureHandler2(androidx.compose.runtime.MutableIntState dragState, androidx.compose.runtime.MutableState onDragStart, androidx.compose.runtime.MutableState onDrag, androidx.compose.runtime.MutableState onDragEnd, androidx.compose.runtime.MutableState onDragCancel, androidx.compose.runtime.MutableIntState dragConfig) {
        this.$dragState$delegate = dragState;
        this.$onDragStart$delegate = onDragStart;
        this.$onDrag$delegate = onDrag;
        this.$onDragEnd$delegate = onDragEnd;
        this.$onDragCancel$delegate = onDragCancel;
        this.$dragConfig$delegate = dragConfig;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        // The pointer scope doubles as the first constructor argument of ScrollThresholdAction.
        // The delegates are passed, not their values, so callbacks see updates made after this
        // handler was built.
        Object result = androidx.compose.foundation.gestures.DragGestureDetectorKt.detectDragGestures$default(pointerScope, new MultiLambda(27, this.$dragState$delegate, this.$onDragStart$delegate), new ScrollThresholdAction(pointerScope, this.$onDragStart$delegate, this.$onDrag$delegate, this.$onDragEnd$delegate, this.$onDragCancel$delegate), null, new ComposeLambda(this.$onDragStart$delegate, this.$onDragCancel$delegate, this.$dragConfig$delegate, 25), continuation, 4, null);
        // A suspension marker is returned unchanged so the coroutine can resume, and any other
        // result collapses to the shared unit value.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
