package pill

import gesture.PullTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The pull-down pill at the top edge: [tracker] follows the touches, [state] is what the UI draws.
 * [enabled] switches pulling on (while a Mac display fills the window); [tracking] is fixed per
 * gesture on its down event.
 */
class PillController(
    val tracker: PullTracker,
    val scope: CoroutineScope,
) {
    val state = MutableStateFlow(OverlayState())
    var enabled = false
    var tracking = false
    var settingsVisible = false

    fun open() {
        state.value = state.value.copy(visible = true, progress = null)
    }

    fun close() {
        state.value = state.value.copy(visible = false, progress = null)
        settingsVisible = false
    }
}
