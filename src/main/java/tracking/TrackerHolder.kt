package tracking

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

/** The wheel's velocity, x in [first] and y in [second], each fed the deltas themselves (kind 5: VolumeFlingController's wheel kind). */
class TrackerHolder(@Suppress("unused") private val kind: Int) {
    val first = VelocityTracker1D(isDataDifferential = true)
    val second = VelocityTracker1D(isDataDifferential = true)
}
