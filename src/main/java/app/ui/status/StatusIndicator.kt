package app.ui.status

import androidx.compose.ui.graphics.Color

/** What the link's status dot shows: a Mac's signal, or no Mac at all. */
sealed interface StatusIndicator {
    /** A known Mac: [signal] is what it last reported (null: nothing yet), drawn in [color]. */
    data class Signal(val stale: Boolean, val signal: Any?, val color: Color) : StatusIndicator

    companion object {
        fun forSignal(stale: Boolean, signal: Any?, color: Color): StatusIndicator = Signal(stale, signal, color)
    }
}

/** No Mac is linked. */
object OfflineIndicator : StatusIndicator
