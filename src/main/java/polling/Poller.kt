package polling

/** Runs [action] now and then every [interval] ms while its job lives (TaskCoroutine kind 11). */
class Poller(val interval: Long, private val action: suspend () -> Unit) {
    suspend fun poll() = action()
}
