package keyboardui

import androidx.compose.ui.unit.Dp
import app.androidlink.mac.MacKeyCap
import keyboard.KeyboardBounds

/** What the on-screen Mac keyboard reports: keys going down and up, and its place changing. */
sealed interface KeyboardEvent {
    /** [key] pressed; [fn] says whether Fn was on at that moment. */
    data class KeyDown(val key: MacKeyCap, val fn: Boolean) : KeyboardEvent

    /** [key] released (every KeyDown is followed by one). */
    data class KeyUp(val key: MacKeyCap) : KeyboardEvent

    /** The floating keyboard was moved or resized to [bounds] in an area [areaHeight] high. */
    data class FloatingBoundsChanged(val landscape: Boolean, val bounds: KeyboardBounds, val areaHeight: Dp) : KeyboardEvent

    /** What the keyboard's bar (remote/screen's MacKeyboardScreen) sends the remote screen: its place, the phone's keyboard, hiding. */
    data class Screen(val event: app.androidlink.remote.ui.RemoteScreenEvent) : KeyboardEvent
}
