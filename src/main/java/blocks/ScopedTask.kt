/*
 * Runs a suspend block as one user-input scroll of a ScrollingLogic whenever this object is
 * invoked as a suspend function of a coroutine scope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package blocks

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 22: runs [block] as one user scroll of [logic] (VolumeFlingController.animate, a mouse-wheel scroll). */
class ScopedTask(
    private val logic: ScrollingLogic,
    private val block: suspend NestedScrollScope.() -> Unit,
    @Suppress("unused") private val continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the scroll runs in the caller's coroutine and returns when the block
     * ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // UserInput priority lets this scroll cancel a running scroll of equal or lower priority.
        logic.scroll(MutatePriority.UserInput, block)
    }
}
