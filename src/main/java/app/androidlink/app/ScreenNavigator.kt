package app.androidlink.app

import screens.Screen
import hosts.DialogHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.Preferences
import support.Launcher

/**
 * Holds the screen that is currently shown, one screen at a time, with [back] paging through
 * [backStack] (the previously shown screens).
 */
class ScreenNavigator(
    val preferences: Preferences,
    val dialogs: DialogHost,
    val primaryLauncher: Launcher,
    val secondaryLauncher: Launcher,
) : Navigator {
    /**
     * Video is the start screen and the fallback for back and reset.
     */
    val screenState = MutableStateFlow<Screen>(Screen.Video)
    val backStack = ArrayDeque<Screen>()
    val screen: StateFlow<Screen> = screenState.asStateFlow()
    val evnoTix = MutableStateFlow<String?>(null)
    val selectedMac: StateFlow<String?> = evnoTix.asStateFlow()
    val pendingState = MutableStateFlow<Any?>(null)
    val pending: StateFlow<Any?> = pendingState.asStateFlow()

    /** Shows the previous screen, or [Screen.Video] when there is none. */
    fun back() {
        // The current screen is not pushed anywhere, so it cannot be returned to after back.
        val previous = if (backStack.isEmpty()) null else backStack.removeLast()
        screenState.value = previous ?: Screen.Video
    }

    /**
     * Shows [target]. A target that is already on the back stack is returned to, dropping it and
     * every screen above it; otherwise the current screen is pushed.
     */
    fun navigateTo(target: Screen) {
        val current = screenState.value
        // Re-selecting the current screen does nothing, so it is never pushed onto itself.
        if (current == target) return
        // With stack [Video, Settings], current About and target Settings: index is 1, Settings is
        // popped, leaving [Video], and Settings is shown.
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

    /** Returns to [Screen.Video] and clears the back stack. */
    fun reset() {
        backStack.clear()
        screenState.value = Screen.Video
    }

    fun selectMac(mac: String) {
        // Set before navigating so MacSound already sees the new address when it appears.
        evnoTix.value = mac
        navigateTo(Screen.MacSound)
    }

    fun showSettings() {
        navigateTo(Screen.Settings)
    }

    fun showAbout() {
        navigateTo(Screen.About)
    }

    fun showCameras() {
        navigateTo(Screen.Cameras)
    }

    fun leaveApp() {
        // Only navigation is reset; selectedMac and pending keep their values.
        reset()
    }
}
