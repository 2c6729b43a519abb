package app.remote.screen

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps suspending on the scope's main pass until the coroutine is cancelled
class MainDispatchCoroutine : suspend (AwaitPointerEventScope) -> Unit {

    // The scope is the restricted receiver awaitPointerEventScope hands to this block.
    @Suppress("ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")
    override suspend operator fun invoke(scope: AwaitPointerEventScope) {
        while (true) {
            // Only an exception thrown from awaitPointerEvent ends this loop.
            scope.awaitPointerEvent(PointerEventPass.Main)
        }
    }
}
