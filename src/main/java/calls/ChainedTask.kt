package calls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * R8-merged coroutine body, picked by [kind]:
 * 0: waits for [previous] (the job queued before, if any) to end, then runs [next]; so the call
 *    book's syncs to the Mac run one after the other in the order they were queued.
 */
class ChainedTask(
    private val previous: Job?,
    private val next: suspend CoroutineScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                previous?.join()
                next(scope)
            }
            else -> throw IllegalArgumentException("no ChainedTask kind $kind")
        }
    }
}
