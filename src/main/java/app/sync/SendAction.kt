package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The body of one texts refresh launch: it waits for the refresh launched before it ([previous])
 * to finish, then runs [block], so refreshes never overlap and run in the order they were asked.
 */
class SendAction(
    private val previous: Job?,
    private val block: suspend () -> Unit,
    @Suppress("unused") private val continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        block()
    }
}
