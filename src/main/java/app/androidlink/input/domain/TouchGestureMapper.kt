/*
 * Turns touch input into pointer, click, scroll, swipe and pinch events, or, when a picture view
 * is attached, zooms and pans that picture instead. The multi-finger handlers take the previous
 * gesture state as a parameter and write the next one to `state`, so a gesture moves through the
 * scrolling, pinching and swiping states one event at a time. Tap timing lives in `lastTapTime`
 * and `secondaryPending`: `onTouchUp` sets them, and `dueEvents` or `onTapTimeout` use them up on
 * later frames, with 280 ms as the double-tap window. `scaleX` and `scaleY` turn view pixels into
 * the 0..1 range used by the picture zoom and by `toPlace`.
 */
package app.androidlink.input.domain

import app.input.DraggingState
import app.input.GestureType
import input.IdleState
import app.input.InputMode
import app.input.MouseButton
import app.input.Point2
import input.PinchingState
import app.input.ScrollingState
import app.input.SwipingState
import app.input.Transform
import kotlin.math.abs
import kotlin.math.hypot
import app.androidlink.mac.PictureZoom
import picture.PictureDocument
import app.platform.ServiceHolder

internal class TouchGestureMapper(
    mode: InputMode,
    val density: Float
) {
    /**
     * Chooses which delayed click `dueEvents` can produce: a long press in Mouse mode, or
     * tap-to-click in Trackpad mode.
     */
    var inputMode: InputMode = mode
    /**
     * When set, its document is cast with `as PictureDocument`, so any other document type throws.
     */
    var viewHolder: ServiceHolder? = null

    /**
     * Divisors from view pixels to the unit range. For example, with scaleX 1000, x 500 maps to
     * 0.5.
     */
    var scaleX = 1f
    var scaleY = 1f

    var state: Transform = IdleState
    var gestureStartTime: Long? = null
    /**
     * When set, replaces the default 1/density reference gain in `onDragMove`.
     */
    var panScale: Float? = null
    /**
     * Time of the last tap that still waits for a second tap or a timeout. Null means no tap is
     * waiting.
     */
    var lastTapTime: Long? = null
    var secondaryPending = false

    // Sends a pending secondary tap once the double-tap window has passed
    fun onTapTimeout(now: Long) =
        if (lastTapTime == null || now < lastTapTime!! + 280) {
            emptyList<InputEvent>()
        } else {
            // Cleared first, so a pending secondary tap is sent at most once.
            lastTapTime = null
            if (secondaryPending) toSecondaryTap else emptyList()
        }

    /**
     * What a frame at [now] completes while no touch arrives: in the Mouse mode a press held 500 ms
     * is a long press (the secondary click); in the Trackpad mode a tap left alone 280 ms is a click;
     * then a pending secondary tap whose double-tap window has passed.
     */
    fun dueEvents(now: Long): List<InputEvent> {
        val pending = state
        // For example, with downAt 1000, a frame at 1500 or later sends the secondary click.
        if (pending is app.input.PendingState && inputMode == InputMode.Mouse && now >= pending.downAt + 500) {
            // Moving to DoneState stops the long press from firing again on the next frame.
            state = app.input.DoneState
            return toSecondaryTap
        }
        val tap = lastTapTime
        // A pending secondary tap is skipped here and left to `onTapTimeout`. For example, a tap
        // at 2000 becomes a primary click on a frame at 2280.
        if (tap != null && inputMode == InputMode.Trackpad && !secondaryPending && now >= tap + 280) {
            lastTapTime = null
            return toPrimaryTap
        }
        return onTapTimeout(now)
    }

    /**
     * Only a drag holds the primary button down, so only a drag gets a Release when the gesture
     * ends.
     */
    fun releaseGesture(): List<InputEvent.Release> {
        val dragging = state is DraggingState
        state = IdleState
        gestureStartTime = null
        lastTapTime = null
        return if (dragging) listOf(InputEvent.Release(MouseButton.Primary)) else emptyList()
    }

    // One-finger drag as accelerated relative pointer movement
    fun onDragMove(from: Point2, to: Point2, start: Long, end: Long): List<InputEvent.Move> {
        val dx =  to.x - from.x
        val dy = to.y - from.y

        // Held at 1 ms or more, so equal timestamps do not divide by zero.
        var ms = (end - start).coerceAtLeast(1)
        val speedPts = hypot((dx / density).toDouble(), (dy / density).toDouble())
            .toFloat() / ms
        // For example, 30 px at density 2 over 10 ms is 1.5 pts/ms, which gives 1 + 2.25 = 3.25.
        // Any speed of 2 pts/ms or more hits the cap of 4.
        val accel = (1f + speedPts * 1.5f).coerceAtMost(4f)

        val refScale = panScale?.let { it / scaleX } ?: (1f / density)
        val picZoom = viewHolder?.let { (it.document as PictureDocument).zoom.scale } ?: 1f
        // Dividing by the picture zoom halves pointer travel at 2x zoom.
        val gain = refScale / picZoom

        return listOf(
            InputEvent.Move(dx * gain * accel, dy * gain * accel)
        )
    }

    // Two-finger pinch, zooming the picture or sending a pinch gesture
    fun onPinchZoom(prev: PinchingState, points: List<Point2>): List<InputEvent> {
        if (points.size < 2) return emptyList()

        val span = pointDistance(points)
        // The ratio is taken against the last recorded span, so each step is relative. For
        // example, 100 → 110 gives 1.1.
        val ratio = span / prev.last

        return when (val pic = viewHolder) {
            // The span is recorded only when an event is sent, so small changes add up until they
            // pass 5%.
            null -> if (abs(ratio - 1f) < 0.05f) emptyList() else {
                state = PinchingState(span)
                listOf(InputEvent.Gesture(GestureType.Pinch, ratio))
            }

            else -> {
                // A zoomed picture reacts to smaller steps (1%) than the pinch event path (5%).
                if (abs(ratio - 1f) < 0.01f) return emptyList()
                state = PinchingState(span)
                val mid = points.midpoint()
                pic.panZoomTo(mid.x / scaleX, mid.y / scaleY, ratio)
                emptyList()
            }
        }
    }

    // Multi-finger move: starts a swipe, or decides between pinch and scroll
    fun onPointersChanged(prev: ScrollingState, points: List<Point2>): List<InputEvent> {
        // Three or more fingers before scrolling has started become a swipe, anchored at the
        // midpoint of the first two points.
        if (!prev.scrolling && points.size >= 3) {
            state = SwipingState(points.midpoint())
            return emptyList()
        }
        if (points.size < 2) return emptyList()

        val mid = points.midpoint()
        val last = prev.last
        val startSpan = prev.startSpan
        if (!prev.scrolling) {
            val span = pointDistance(points)
            val ratio = span / startSpan

            // The pinch wins if the span moved more than 10% from the start. The startSpan > 0
            // check skips a zero starting span.
            if (startSpan > 0f && abs(ratio - 1f) > 0.1f) {
                state = PinchingState(span)
                val pic = viewHolder
                if (pic != null) {
                    pic.panZoomTo(mid.x / scaleX, mid.y / scaleY, ratio)
                    return emptyList()
                } else {
                    return listOf(InputEvent.Gesture(GestureType.Pinch, ratio))
                }
            }

            val drift = hypot((mid.x - prev.start.x).toDouble(), (mid.y - prev.start.y).toDouble())
                .toFloat()
            // For example, at density 2 the slop is 16 px of midpoint drift.
            val slop = density * 8f

            if (drift <= slop) {
                state = prev.copy(last = mid)
                return emptyList()
            }

            // Once past the slop the gesture is a scroll for good: the pinch branch above is no
            // longer checked.
            state = prev.copy(last = mid, scrolling = true)

            return onScroll(last, mid)
        }

        val evs = onScroll(last, mid)
        // The last point is kept when the move is under 1 pixel, so such movements add up across
        // events.
        if (hypot((mid.x - last.x).toDouble(), (mid.y - last.y).toDouble()).toFloat() >= 1f) {
            state = prev.copy(last = mid)
        }
        return evs
    }

    // Two-finger scroll, or pan a zoomed picture model
    fun onScroll(from: Point2, to: Point2): List<InputEvent> {
        val dx = to.x - from.x
        val dy = to.y - from.y
        // Moves under 1 px are ignored; the matching rule in `onPointersChanged` keeps the old
        // point so such moves add up.
        if (hypot(dx.toDouble(), dy.toDouble()).toFloat() < 1f) return emptyList()

        val vr = viewHolder
        if (vr != null) {
            val document = vr.document as PictureDocument
            val zoom = document.zoom
            val scale = zoom.scale
            if (scale > 1f) {
                // The offset is subtracted and divided by the zoom scale. For example, 100 px with
                // scaleX 1000 at scale 2 shifts the view by 0.05, then `clamped` is applied.
                val nextZoom = PictureZoom.withPosition(zoom,
                    zoom.x - dx / scaleX / scale,
                    zoom.y - dy / scaleY / scale).clamped()
                PictureDocument.setZoom(document, nextZoom)
                return emptyList()
            }
        }
        return listOf(InputEvent.Scroll(dx, dy))
    }

    // Tap detection; a double tap on a zoomed picture resets the zoom
    fun onTouchUp(now: Long, secondary: Boolean): List<InputEvent> {
        val vr = viewHolder
        if (vr != null) {
            val document = vr.document as PictureDocument
            if (!(document.zoom.scale <= 1f)) {
                val prev = lastTapTime
                // A second tap within 280 ms on a zoomed picture resets the zoom to a new
                // PictureZoom.
                if (prev != null && now - prev <= 280) {
                    lastTapTime = null
                    PictureDocument.setZoom(document, PictureZoom())
                    return emptyList()
                }
                // The first tap is only recorded. A secondary tap is sent later, by `dueEvents` or
                // `onTapTimeout`, once the window passes without a second tap.
                lastTapTime = now
                secondaryPending = secondary
                return emptyList()
            }
        }
        // When not zoomed there is no double-tap wait: a secondary tap is sent at once and a
        // primary one sends nothing.
        lastTapTime = null
        return if (secondary) toSecondaryTap else emptyList()
    }

    // Maps a touch point to normalized coordinates, taking the picture zoom into account
    fun toPlace(point: Point2): InputEvent.Place {
        val x = (point.x / scaleX).coerceIn(0f, 1f)
        val y = (point.y / scaleY).coerceIn(0f, 1f)
        val vr = viewHolder
        val (px, py) = if (vr != null) {
            val zoom = (vr.document as PictureDocument).zoom
            // Maps from view space into picture space. For example, x 0.5 at scale 2 with zoom.x
            // 0.25 gives 0.5.
            x / zoom.scale + zoom.x to y / zoom.scale + zoom.y
        } else {
            x to y
        }
        return InputEvent.Place(px.coerceIn(0f, 1f), py.coerceIn(0f, 1f))
    }


    companion object {
        /**
         * Only the first two points are used, and the list must hold at least two.
         */
        fun List<Point2>.midpoint(): Point2 =
            Point2((this[0].x + this[1].x) / 2f, (this[0].y + this[1].y) / 2f)

        fun pointDistance(points: List<Point2>): Float =
            hypot(((points[1].x - points[0].x).toDouble()),
                ((points[1].y - points[0].y).toDouble())).toFloat()


        val toPrimaryTap = listOf(InputEvent.Press(MouseButton.Primary), InputEvent.Release(MouseButton.Primary))
        val toSecondaryTap = listOf(InputEvent.Press(MouseButton.Secondary), InputEvent.Release(MouseButton.Secondary))
    }


}
