package tasks

import app.androidlink.files.StorageAccessManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Kind 18: takes queued requests in arrival order and runs each once one of the three permits is free. */
internal class StorageSyncStart(private val owner: StorageAccessManager, private val unused: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (queued in owner.taskQueue) {
            owner.lockGate.acquire()
            scope.launch {
                try {
                    owner.runPending(queued.callback)
                } finally {
                    owner.lockGate.release()
                }
            }
        }
    }
}
