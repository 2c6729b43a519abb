package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import base.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import pointer.PointerEventScope;
import pointer.PointerInputScope;

public final class TapGestureHandler implements PointerInputEventHandler {

    /**
     * One shared stateless instance serves every pointer input block.
     */
    public static final TapGestureHandler INSTANCE = new TapGestureHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        MainDispatchCoroutine block = new MainDispatchCoroutine(2, null);
        Object result = ((PointerEventScope) scope).awaitPointerEvent(block, continuation);
        // A suspension marker is passed back unchanged so the caller can resume later. Any
        // completed result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
