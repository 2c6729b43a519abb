package q9

/**
 * The combine step of the remote session's watcher (ConnectionWatchdog kind 0): [kind] 4 passes on
 * the link's state, which the displays and the input mode only make come again.
 */
internal class StateCombiner(val kind: Int, val continuation: Any?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(state: Any?, displays: Any?, input: Any?): Any? = when (kind) {
        4 -> state
        else -> throw IllegalStateException("StateCombiner kind $kind")
    }
}
