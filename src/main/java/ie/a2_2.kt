package ie

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

/** Velocity helpers (foundation's VelocityTracker extensions). */
object a2_2 {
    /** Adds [change]'s positions, its historical ones first, moved by [offset], to [tracker]. */
    fun q(tracker: VelocityTracker, change: PointerInputChange, offset: Offset) {
        for (historical in change.historical) {
            tracker.addPosition(historical.uptimeMillis, historical.position + offset)
        }
        tracker.addPosition(change.uptimeMillis, change.position + offset)
    }
}
