package overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pill.OverlayState

/**
 * The overlay telling the phone screen is shown on a Mac: shown when the link is up and not
 * paused, the screen is mirrored over it and no display is shown yet, until the user dismisses
 * it (MainActivity.showDisplay). A dropped link clears the dismissal.
 */
class LinkOverlay(
    displayShown: Flow<Boolean>,
    overLink: Flow<Boolean>,
    connected: Flow<Boolean>,
    paused: Flow<Boolean>,
    scope: CoroutineScope,
) {
    val mutableState = MutableStateFlow(OverlayState())
    val state: StateFlow<OverlayState> = mutableState
    var dismissed = false

    init {
        combine(displayShown, overLink, connected, paused) { shown, over, up, isPaused ->
            if (!up) {
                dismissed = false
            }
            up && over && !shown && !isPaused
        }.onEach { wanted ->
            mutableState.value = mutableState.value.copy(visible = wanted && !dismissed)
        }.launchIn(scope)
    }
}
