package prompts

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Lets one notification prompt run at a time. */
class NotificationGate(val prompt: NotificationPrompt) {
    val lock = Mutex()

    suspend fun request(): Boolean {
        if (lock.isLocked) {
            return false
        }
        return lock.withLock { prompt.request() }
    }
}
