/*
 * Defines the closed set of messages that the remote screen sends to whatever handles it. Each
 * member is either a singleton object or a data class carrying its payload. Because the interface
 * is sealed, a `when` over it can be exhaustive, so adding a member forces every such `when` to
 * handle it.
 */
package app.androidlink.remote.ui

import app.input.InputMode
import app.input.KeyCode
import app.input.KeyCode2
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.MacKeyCap
import app.androidlink.mac.MacKeyboardPlace
import app.androidlink.mac.ModifierKey

// Events raised by the remote screen UI.
sealed interface RemoteScreenEvent {
    /**
     * Data classes compare by value, so two PinDigit events with the same digit are equal.
     */
    data class PinDigit(val digit: Int) : RemoteScreenEvent
    data object PinDelete : RemoteScreenEvent
    data object PinUnlock : RemoteScreenEvent
    data class PinRememberChanged(val remember: Boolean) : RemoteScreenEvent

    data object Reconnect : RemoteScreenEvent
    data object OpenPill : RemoteScreenEvent
    /**
     * Sent by collectPillTaps on each pointer press it sees in the initial pass, so a press still
     * counts even when a child of the pill consumes it later.
     */
    data object PillTapped : RemoteScreenEvent
    data class PillMenu(val open: Boolean) : RemoteScreenEvent
    data object Dismiss : RemoteScreenEvent
    data object Close : RemoteScreenEvent
    data class InputChanged(val input: InputMode) : RemoteScreenEvent
    data object OpenStats : RemoteScreenEvent
    data object OpenSettings : RemoteScreenEvent
    data object Stop : RemoteScreenEvent
    data class TabMoved(val at: Float) : RemoteScreenEvent
    data object HideKeyboard : RemoteScreenEvent
    // A picker's popup on the remote screen's bar opened, or closed again.
    data object MenuOpened : RemoteScreenEvent
    data object MenuClosed : RemoteScreenEvent

    data object ToggleSound : RemoteScreenEvent
    data object ToggleKeyboard : RemoteScreenEvent

    data class MacKeyPressed(val key: KeyCode) : RemoteScreenEvent

    // The picture's size in dp.
    data class PictureSized(val widthDp: Float, val heightDp: Float) : RemoteScreenEvent

    data object AskOnMac : RemoteScreenEvent
    data class ChooseDisplay(val index: Int) : RemoteScreenEvent
    data class ChooseKeyboard(val keyboard: KeyboardChoice) : RemoteScreenEvent

    data class MacKeyboardPlaced(val place: MacKeyboardPlace, val landscape: Boolean) : RemoteScreenEvent
    /**
     * Down and up arrive as separate events for the same modifier, unlike MacSystemPressed, so
     * holding a modifier spans two events.
     */
    data class MacModifierDown(val modifier: ModifierKey) : RemoteScreenEvent
    data class MacModifierUp(val modifier: ModifierKey) : RemoteScreenEvent
    // A whole keystroke at once: a system key together with its key cap.
    data class MacSystemPressed(val systemKey: KeyCode2, val key: MacKeyCap) : RemoteScreenEvent
    data class MacKeyboardKey(val key: MacKeyCap) : RemoteScreenEvent
}
