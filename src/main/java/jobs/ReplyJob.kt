/*
 * Wraps a pending callback as a suspending job that takes a coroutine scope; running it hands the
 * callback to the storage manager's runPending.
 */
package jobs

import app.androidlink.files.StorageAccessManager
import kotlinx.coroutines.CoroutineScope
import pending.PendingCallback

/** Kind 9: runs a request that skips the queue. */
internal class ReplyJob(private val owner: StorageAccessManager, private val callback: PendingCallback, private val unused: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.runPending(callback)
}
