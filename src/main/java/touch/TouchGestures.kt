package touch

import android.view.MotionEvent
import androidx.compose.ui.unit.IntSize
import app.androidlink.mac.PictureZoom
import kotlinx.coroutines.flow.StateFlow
import picture.PictureDocument
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Turns touch events into pointer work: one finger moves the pointer (scaled by the profile speed
 * and density, and by [remoteWidth] over the [surface] width when both are known), a quick tap is
 * a click, two fingers scroll or, tapped, click with the secondary button, a long press starts a
 * drag. While a [document] is shown (the remote desktop's stream, [viewSize] big), two fingers
 * pinching zoom it, and moves and taps go through its zoom (after TouchGestureMapper, which stays out).
 */
class TouchGestures(val profile: TouchProfile, val density: Float) {
    var surface: StateFlow<IntSize>? = null
    var remoteWidth: Float? = null

    var downAt = 0L
    var lastX = 0f
    var lastY = 0f
    var travelled = 0f
    var maxFingers = 0
    var dragging = false

    var document: PictureDocument? = null
    var viewSize = IntSize.Zero
    var startSpan = 0f
    /** The span at the last zoom step, while two fingers pinch. */
    var pinchSpan: Float? = null

    /** The output of one touch event: a pointer move and the gestures it completed. */
    class Output(val dx: Float, val dy: Float, val gestures: List<TouchGesture>)

    fun scale(): Float {
        val width = surface?.value?.width ?: 0
        val remote = remoteWidth
        val toRemote = if (remote != null && width > 0) remote / width else 1f
        // Divided by the picture zoom, so the pointer moves less on screen while zoomed in.
        return profile.speed * toRemote / (document?.zoom?.scale ?: 1f)
    }

    fun onTouch(event: MotionEvent): Output {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downAt = event.eventTime
                lastX = x
                lastY = y
                travelled = 0f
                maxFingers = 1
                pinchSpan = null
                return Output(0f, 0f, emptyList())
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                maxFingers = maxOf(maxFingers, event.pointerCount)
                startSpan = pointDistance(event)
                return Output(0f, 0f, emptyList())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                lastX = x
                lastY = y
                travelled += kotlin.math.abs(dx) + kotlin.math.abs(dy)
                val gestures = mutableListOf<TouchGesture>()
                if (event.pointerCount >= 2 && pinched(event)) return Output(0f, 0f, emptyList())
                if (event.pointerCount >= 2) {
                    val sign = if (profile.naturalScroll) 1f else -1f
                    return Output(0f, 0f, listOf(TouchGesture.Scroll(sign * dx, sign * dy)))
                }
                // A press held still for a long press, then moved, drags.
                if (!dragging && travelled > 8f * density && event.eventTime - downAt > LONG_PRESS_MS) {
                    dragging = true
                    gestures.add(TouchGesture.Press)
                }
                val factor = scale()
                return Output(dx * factor, dy * factor, gestures)
            }
            MotionEvent.ACTION_UP -> {
                val quick = event.eventTime - downAt < TAP_MS && travelled < 8f * density
                val gestures = mutableListOf<TouchGesture>()
                if (dragging) {
                    gestures.add(TouchGesture.Release)
                } else if (quick && pinchSpan == null) {
                    val place = toPlace(x, y)
                    if (maxFingers < 2 && place != null) gestures.add(place)
                    gestures.add(if (maxFingers >= 2) TouchGesture.SecondaryClick else TouchGesture.Click)
                }
                dragging = false
                return Output(0f, 0f, gestures)
            }
            MotionEvent.ACTION_CANCEL -> return reset()
        }
        return Output(0f, 0f, emptyList())
    }

    /**
     * Two fingers whose span differs from the starting one by more than 10% pinch: the shown
     * [document] zooms about their midpoint, then on each change of 1% or more. True while pinching.
     */
    fun pinched(event: MotionEvent): Boolean {
        val document = document ?: return false
        if (viewSize.width <= 0 || viewSize.height <= 0) return false
        val span = pointDistance(event)
        val last = pinchSpan
        val ratio = span / (last ?: startSpan)
        if (if (last == null) startSpan > 0f && abs(ratio - 1f) > 0.1f else abs(ratio - 1f) >= 0.01f) {
            pinchSpan = span
            val midX = (event.getX(0) + event.getX(1)) / 2f
            val midY = (event.getY(0) + event.getY(1)) / 2f
            document.panZoomTo(midX / viewSize.width, midY / viewSize.height, ratio)
        }
        return pinchSpan != null
    }

    /** Where a tap at view ([x], [y]) lands on the zoomed picture; null while it is shown whole. */
    fun toPlace(x: Float, y: Float): TouchGesture.Place? {
        val zoom: PictureZoom = document?.zoom?.takeIf { it.scale > 1f } ?: return null
        if (viewSize.width <= 0 || viewSize.height <= 0) return null
        // Example: x 0.5 at zoom 2 with offset 0.25 gives 0.5.
        val px = (x / viewSize.width).coerceIn(0f, 1f) / zoom.scale + zoom.x
        val py = (y / viewSize.height).coerceIn(0f, 1f) / zoom.scale + zoom.y
        return TouchGesture.Place(px.coerceIn(0f, 1f), py.coerceIn(0f, 1f))
    }

    /** Ends whatever gesture is in progress: a held drag is released. */
    fun reset(): Output {
        val gestures = if (dragging) listOf(TouchGesture.Release) else emptyList()
        dragging = false
        travelled = 0f
        maxFingers = 0
        return Output(0f, 0f, gestures)
    }

    companion object {
        const val TAP_MS = 250L
        const val LONG_PRESS_MS = 400L

        fun pointDistance(event: MotionEvent): Float =
            if (event.pointerCount < 2) 0f else hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
    }
}
