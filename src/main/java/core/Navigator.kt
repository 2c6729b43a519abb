package core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import screens.Screen

/**
 * The main window's screen, one at a time, with a back stack from [Screen.Video]; plus the window
 * calls screens need: [requestNotifications], [openWebsite], [showDisplay] and [finish].
 */
class Navigator(
    val requestNotifications: () -> Unit,
    val openWebsite: (String) -> Unit,
    val showDisplay: () -> Unit,
    val finish: () -> Unit,
) {
    val screenState = MutableStateFlow(Screen.Video)
    val screen: StateFlow<Screen> = screenState
    val backStack = ArrayDeque<Screen>()
    val tvRemoteState = MutableStateFlow<String?>(null)
    val tvRemoteId: StateFlow<String?> = tvRemoteState
    val selectedMacState = MutableStateFlow<String?>(null)
    val selectedMac: StateFlow<String?> = selectedMacState

    /**
     * Shows [target]. A target already on the back stack is returned to, dropping it and every
     * screen above it; otherwise the current screen is pushed.
     */
    fun navigate(target: Screen) {
        val current = screenState.value
        if (current == target) return
        val index = backStack.indexOf(target)
        if (index >= 0) {
            while (backStack.size > index) {
                backStack.removeLast()
            }
        } else {
            backStack.addLast(current)
        }
        screenState.value = target
    }

    /** Shows the previous screen; on the start screen the window is left. */
    fun back() {
        if (backStack.isEmpty()) {
            finish()
            return
        }
        screenState.value = backStack.removeLast()
    }

    fun openDisplayPicker() {
        navigate(Screen.DisplayPicker)
    }

    fun openMacSound(macId: String) {
        // Set before navigating so the screen already sees the Mac when it appears.
        selectedMacState.value = macId
        navigate(Screen.MacSound)
    }

    /** The do-not-disturb mode screen of the Mac [macId]. */
    fun openDnd(macId: String) {
        selectedMacState.value = macId
        navigate(Screen.Dnd)
    }

    fun openTvRemote(id: String) {
        tvRemoteState.value = id
        navigate(Screen.TvRemote)
    }
}
