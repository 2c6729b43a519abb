package app.androidlink.gesture

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.graphics.Path
import android.view.ViewConfiguration

/**
 * Sends touch gestures into the phone through the connected accessibility [service]
 * (it needs `canPerformGestures`); the service makes one on connect.
 */
class GestureDispatcher(val service: AccessibilityService) {
    /**
     * A tap at ([x], [y]): one stroke of [TAP_MS], short enough to stay a tap. Points are
     * clamped to the screen's top-left quadrant (gestures take no negative coordinates).
     */
    fun tap(x: Float, y: Float): Boolean = dispatch(Path().apply { moveTo(x.atLeast0(), y.atLeast0()) }, TAP_MS)

    /** A long press at ([x], [y]): held a little longer than the system's long-press timeout. */
    fun longPress(x: Float, y: Float): Boolean =
        dispatch(Path().apply { moveTo(x.atLeast0(), y.atLeast0()) }, ViewConfiguration.getLongPressTimeout() + 100L)

    /**
     * A straight swipe from ([x1], [y1]) to ([x2], [y2]) over [durationMs], held between 1 ms and
     * the longest gesture the system takes.
     */
    fun swipe(x1: Float, y1: Float, x2: Float, y2: Float, durationMs: Long): Boolean {
        val path = Path().apply {
            moveTo(x1.atLeast0(), y1.atLeast0())
            lineTo(x2.atLeast0(), y2.atLeast0())
        }
        return dispatch(path, durationMs.coerceIn(1L, GestureDescription.getMaxGestureDuration()))
    }

    private fun dispatch(path: Path, durationMs: Long): Boolean {
        val gesture = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0L, durationMs))
            .build()
        return service.dispatchGesture(gesture, null, null)
    }

    private fun Float.atLeast0() = if (this < 0f) 0f else this

    companion object {
        /** A tap's stroke length in ms. */
        const val TAP_MS = 50L
    }
}
