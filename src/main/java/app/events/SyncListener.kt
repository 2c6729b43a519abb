package app.events

/**
 * The replay floor of one signal inbox: the highest sequence accepted so far; [onAdvance] keeps a
 * new floor (SignalSync stores it in prefs `peers` under `signal.<peerId>`).
 */
class SyncListener(
    @Volatile var floor: Long,
    private val store: (Long) -> Unit,
) {
    fun onAdvance(sequence: Long) = store(sequence)
}
