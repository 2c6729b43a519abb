package relay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Refreshes the relay's state with [refresher], in [scope] on [dispatcher]. */
class RelayController(
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    private val refresher: suspend () -> Unit,
) {
    suspend fun refresh() = refresher()
}
