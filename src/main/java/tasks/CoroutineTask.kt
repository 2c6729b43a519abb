@file:Suppress("UNCHECKED_CAST")

package tasks

import app.androidlink.actions.TaskCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies on a volume.VolumeFlingController ([receiver]) in the launch form: [kind] 13 (its
 * volume refresh) and 28 (its wheel waiting for the next delta) run as actions/TaskCoroutine's kinds.
 */
class CoroutineTask<R>(
    private val receiver: Any?,
    @Suppress("unused") private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> R {
    override suspend fun invoke(scope: CoroutineScope): R = TaskCoroutine(receiver, kind).invoke(scope) as R
}
