package tasks

/**
 * Stands in for Firebase measurement's scheduled work (not served): kind 12 uploads the batches
 * the measurement service says are ready, kind 13 fetches its trigger URIs. There is no such
 * service here, so the work is done once there is nothing to fetch: it records that it ran.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    @Volatile var ran = false
        private set

    override fun run() {
        ran = true
    }
}
