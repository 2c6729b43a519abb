package app.androidlink.input.domain

import app.input.GestureType
import app.input.KeyCode2
import app.input.MouseButton

// An input event for the Mac; InputEventCodec turns each one into a line of text.

sealed interface InputEvent {
    /** Relative pointer move. */
    data class Move(val dx: Float, val dy: Float) : InputEvent

    /** Absolute pointer position, each axis a fraction 0..1 of the display. */
    data class Place(val x: Float, val y: Float) : InputEvent

    /** A Mac system key with its modifier [flags]. */
    data class MacSystem(val key: KeyCode2, val flags: Long) : InputEvent

    /**
     * Mouse button down; Release is the matching up. Both encode only the button code.
     */
    data class Press(val button: MouseButton) : InputEvent

    data class Release(val button: MouseButton) : InputEvent

    /**
     * Scroll deltas use the same 2-decimal formatting as Move.
     */
    data class Scroll(val dx: Float, val dy: Float) : InputEvent

    /** A gesture of the given kind and magnitude. */
    data class Gesture(val kind: GestureType, val value: Float) : InputEvent

    /**
     * A key event: key [code] and [meta] state, plus the typed [text], which is
     * only sent on key down.
     */
    data class Key(val down: Boolean, val code: Int, val meta: Int, val text: String?) : InputEvent

    /** A Mac keystroke: key [code] and modifier [flags]. */
    data class MacKeystroke(val down: Boolean, val code: Int, val flags: Long) : InputEvent
}
