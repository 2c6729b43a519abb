/*
 * Stateless pointer-input handler shared through INSTANCE. It runs a fresh MainDispatchCoroutine
 * block inside awaitPointerEventScope.
 */
package app.remote.screen;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TapGestureHandler implements PointerInputEventHandler {

    public static final TapGestureHandler INSTANCE = new TapGestureHandler();

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        MainDispatchCoroutine block = new MainDispatchCoroutine();
        Object result = scope.awaitPointerEventScope(block, continuation);
        // If the scope suspends, the suspension marker is passed back so the coroutine resumes
        // later. Otherwise Unit is returned, whatever the block produced.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
