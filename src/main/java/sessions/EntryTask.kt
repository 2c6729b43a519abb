package sessions

import app.lambda.SessionStore
import kotlinx.coroutines.CoroutineScope
import tracking.TrackedEntry

/** Ends a tracked session of a store that was disabled. */
class EntryTask(
    private val store: SessionStore,
    private val entry: TrackedEntry,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        entry.job.cancel()
    }
}
