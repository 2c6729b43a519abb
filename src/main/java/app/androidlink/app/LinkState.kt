package app.androidlink.app

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The link to the Macs as the main window sees it: [connected] while a Mac is linked,
 * [connectedMacs] by id; [refresh] asks the link engine to look again.
 */
class LinkState {
    val connectedMacs = MutableStateFlow<List<String>>(emptyList())
    val connectedState = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = connectedState
    val paused = MutableStateFlow(false)
    val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun refresh() {
        refreshes.tryEmit(Unit)
    }
}
