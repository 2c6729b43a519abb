package core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.androidlink.app.ScreenNavigator
import screens.Screen

/**
 * The main window's screen, one at a time, with the back stack of [screens] (app/ScreenNavigator);
 * plus the window calls screens need: [requestNotifications], [openWebsite], [showDisplay] and
 * [finish]. MainActivity sets [screens] in onCreate.
 */
class Navigator(
    val requestNotifications: () -> Unit,
    val openWebsite: (String) -> Unit,
    val showDisplay: () -> Unit,
    val finish: () -> Unit,
) {
    lateinit var screens: ScreenNavigator
    val screen: StateFlow<Screen> get() = screens.screen
    val tvRemoteState = MutableStateFlow<String?>(null)
    val tvRemoteId: StateFlow<String?> = tvRemoteState
    val selectedMacState get() = screens.evnoTix
    val selectedMac: StateFlow<String?> get() = screens.selectedMac

    /**
     * Shows [target]. A target already on the back stack is returned to, dropping it and every
     * screen above it; otherwise the current screen is pushed.
     */
    fun navigate(target: Screen) = screens.navigateTo(target)

    /** Shows the previous screen; on the start screen the window is left. */
    fun back() {
        if (screens.backStack.isEmpty()) {
            finish()
            return
        }
        screens.back()
    }

    fun openDisplayPicker() {
        navigate(Screen.DisplayPicker)
    }

    fun openMacSound(macId: String) = screens.selectMac(macId)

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
