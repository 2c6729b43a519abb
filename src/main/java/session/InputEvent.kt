package session

import androidx.compose.ui.geometry.Offset

/** What a touch on the remote input screen's surfaces does. */
sealed interface InputEvent {
    /** A tap on the trackpad: a primary click where the pointer is. */
    data object Click : InputEvent

    /** A trackpad drag by [delta] (pixels times the pointer speed). */
    data class Move(val delta: Offset) : InputEvent

    /** A touch at [at], a fraction 0..1 of the touchscreen surface on each axis. */
    data class Touch(val at: Offset) : InputEvent
}
