package app.androidlink.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The home's offer to connect: [state] is shown while the Link is wanted and no Mac is linked
 * ([start] follows [links]); the user's Connect ends it ([active], [reset]) until links change again.
 */
class ConnectPrompt(private val links: LinkState, private val scope: CoroutineScope) {
    val state = MutableStateFlow(false)
    var active = false

    fun onActiveChanged(active: Boolean) {
        state.value = active
    }

    fun reset() {
        active = false
        state.value = false
    }

    private var job: kotlinx.coroutines.Job? = null

    fun start() {
        job = scope.launch {
            links.connected.collect { linked ->
                active = !linked
                onActiveChanged(active)
            }
        }
    }

    /** Stops following the links (ActionAdapter kind 9). */
    fun stop() {
        job?.cancel()
        job = null
    }
}
