package scrolling

import androidx.compose.ui.geometry.Offset

/**
 * One mouse-wheel scroll as VolumeFlingController's wheel kind queues it: the [offset] in pixels
 * (an Offset's packed x and y), when it came ([time], ms), and whether it is applied at once rather
 * than animated ([precise]).
 */
data class ScrollDelta(val offset: Long, val time: Long, val precise: Boolean) {
    /** Both offsets together, at the later time, applied as this one is. */
    operator fun plus(other: ScrollDelta): ScrollDelta =
        ScrollDelta((Offset(offset) + Offset(other.offset)).packedValue, maxOf(time, other.time), precise)
}
