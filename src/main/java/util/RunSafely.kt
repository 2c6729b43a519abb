package util

/** Runs [task], logging instead of throwing when it fails. */
fun runSafely(task: Runnable) {
    runCatching { task.run() }.onFailure { android.util.Log.w("AndroidLink", "task failed", it) }
}
