package touch

import android.view.MotionEvent
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.StateFlow

/**
 * Turns touch events into pointer work: one finger moves the pointer (scaled by the profile speed
 * and density, and by [remoteWidth] over the [surface] width when both are known), a quick tap is
 * a click, two fingers scroll or, tapped, click with the secondary button, a long press starts a
 * drag.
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

    /** The output of one touch event: a pointer move and the gestures it completed. */
    class Output(val dx: Float, val dy: Float, val gestures: List<TouchGesture>)

    fun scale(): Float {
        val width = surface?.value?.width ?: 0
        val remote = remoteWidth
        val toRemote = if (remote != null && width > 0) remote / width else 1f
        return profile.speed * toRemote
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
                return Output(0f, 0f, emptyList())
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                maxFingers = maxOf(maxFingers, event.pointerCount)
                return Output(0f, 0f, emptyList())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                lastX = x
                lastY = y
                travelled += kotlin.math.abs(dx) + kotlin.math.abs(dy)
                val gestures = mutableListOf<TouchGesture>()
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
                } else if (quick) {
                    gestures.add(if (maxFingers >= 2) TouchGesture.SecondaryClick else TouchGesture.Click)
                }
                dragging = false
                return Output(0f, 0f, gestures)
            }
            MotionEvent.ACTION_CANCEL -> return reset()
        }
        return Output(0f, 0f, emptyList())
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
    }
}
