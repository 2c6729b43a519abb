package app.notifications

/**
 * The steps on a share client's entries (sessions.SessionTimeoutAction), run one at a time under
 * [lock], the client that the Macs' answers (ShareMessageHandler) also lock.
 */
class TaskRunner(private val lock: Any) {
    fun post(task: () -> Any?) {
        synchronized(lock) { task() }
    }
}
