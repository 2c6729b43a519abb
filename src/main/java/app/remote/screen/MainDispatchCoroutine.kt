package app.remote.screen

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps suspending on the scope's main pass until the coroutine is cancelled
class MainDispatchCoroutine : suspend (AwaitPointerEventScope) -> Unit {
    // AwaitPointerEventScope restricts suspension, so its awaits must run in a lambda on it.
    private val loop: suspend AwaitPointerEventScope.() -> Unit = {
        while (true) {
            // Only an exception thrown from awaitPointerEvent ends this loop.
            awaitPointerEvent(PointerEventPass.Main)
        }
    }

    override suspend operator fun invoke(scope: AwaitPointerEventScope) {
        scope.loop()
    }
}
