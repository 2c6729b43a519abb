package core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.androidlink.app.ScreenNavigator
import screens.Screen
import evnoTix.navigateTo
import evnoTix.onNotificationsEnabled
import navigation.Destination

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

    /** Closes the screen shown over the home (ActionAdapter kinds 23 to 28): the previous one shows. */
    fun close() = screens.back()

    /** Drops every screen back to the start one (ActionAdapter kind 20), then tells [onCleared]. */
    fun clear() = screens.reset()

    /** Told once [clear] has dropped the screens. */
    var onCleared: () -> Unit = {}

    fun openDisplayPicker() {
        navigate(Screen.DisplayPicker)
    }

    fun openMacSound(macId: String) = screens.selectMac(macId)

    /** A linked device's row (DispatchLambda kind 1): that Mac becomes the selected one and its settings show. */
    fun openDevice(macId: String) {
        selectedMacState.value = macId
        navigate(Screen.Settings)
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

    /** The TV the TV remote screen drives (the home's OpenTv sets it, ActionDispatcher kind 5). */
    val selectedTv get() = tvRemoteState

    /** A feature that sends notifications to the Mac was turned on: the window asks for the permission to post them. */
    val onFeatureEnabled: () -> Unit get() = { screens.onNotificationsEnabled() }

    /** Shows [target]; notification access is the system's listener page, not a screen of the window. */
    fun open(target: Screen) {
        if (target == Screen.NotificationAccess) screens.navigateTo(Destination.NotificationAccess) else navigate(target)
    }

    fun openSettings() = screens.showSettings()
}
