/*
 * Turns a view's raw multi-touch stream into mouse-like InputEvents through a small state machine
 * whose current state lives on the TouchGestureMapper (recognizer.state). onTouchEvent reduces
 * each MotionEvent to the pointers still down and sizes the mapper to the view. It then picks the
 * next state and this frame's events by input mode and hands them to listener through dispatch. In
 * Trackpad mode one finger slides, taps or tap-drags, two scroll and three swipe; in Mouse mode a
 * finger places the pointer, then becomes a drag, a long press or a click on release. Some
 * outcomes come due later, so scheduleFrame polls the mapper's dueEvents every 16 ms while a press
 * is pending or a tap waits, and setMode flushes the active gesture before switching.
 */
package app.androidlink.gesture

import android.view.MotionEvent
import android.view.View
import app.androidlink.input.domain.InputEvent
import app.androidlink.input.domain.TouchGestureMapper
import app.input.DoneState
import app.input.DraggingState
import app.input.GestureType
import app.input.IdleState
import app.input.InputMode
import app.input.MouseButton
import app.input.PendingState
import app.androidlink.input.domain.TouchGestureMapper.Companion.midpoint
import app.input.Pinching
import app.input.Point2
import app.input.ScrollingState
import app.input.SlidingState
import app.input.SwipingState
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Maps a view's multi-touch events to [InputEvent]s through a [TouchGestureMapper], whose
 * interpretation depends on the selected [InputMode], and hands them to [listener]. While the
 * mapper waits on a press, a tap or a timer, frames are scheduled through [delayedInvoker].
 */
class GestureRecognizer(
    inputMode: InputMode,
    density: Float,
    private val delayedInvoker: (Long, () -> Unit) -> Unit,
    haptics: () -> Unit,
) {
    /** Consumer for emitted [InputEvent]s. */
    var listener: ((List<InputEvent>) -> Unit)? = null

    /**
     * Empty lists are dropped, so the listener only hears about frames that produced events; with
     * no listener set, the events go nowhere.
     */
    fun dispatch(events: List<InputEvent>) {
        if (events.isNotEmpty()) listener?.invoke(events)
    }

    /** The touch→event mapper; its [TouchGestureMapper.inputMode] is switched at runtime. */
    internal val recognizer = TouchGestureMapper(inputMode, density)

    private val haptics: () -> Unit = haptics

    /**
     * Set while a 16 ms callback is outstanding, so scheduleFrame arms at most one at a time; the
     * callback clears it before checking again.
     */
    private var frameScheduled = false

    /** While false, touch events are ignored. */
    var enabled = true

    /**
     * Feed one touch [e] on [view] to the mapper, sized to the view, and dispatch the resulting
     * [InputEvent]s.
     */
    fun onTouchEvent(view: View, e: MotionEvent) {
        // Every pointer's position in view coordinates, in pointer-index order.
        val all = (0 until e.pointerCount).map { Point2(e.getX(it), e.getY(it)) }
        // pointers holds the contacts still down after this event, and is empty on the final lift,
        // so an empty list below always means all fingers are up. Example: two fingers down and
        // index 1 lifts with ACTION_POINTER_UP, leaving only index 0's point.
        val pointers = when (e.actionMasked) {
            MotionEvent.ACTION_UP -> emptyList()
            // The lifted pointer is still part of this event; leave it out.
            MotionEvent.ACTION_POINTER_UP -> all.filterIndexed { index, _ -> index != e.actionIndex }
            else -> all
        }
        val action = e.actionMasked
        val eventTime = e.eventTime
        val width = view.width
        val height = view.height
        // While disabled, the event is dropped before any mapper state changes, and no frame is
        // scheduled from here.
        if (!enabled) return
        val mapper = recognizer
        // Scale is the view size, floored at 1 so a view not yet laid out (width 0) never gives a
        // zero scale.
        mapper.scaleX = width.toFloat().coerceAtLeast(1f)
        mapper.scaleY = height.toFloat().coerceAtLeast(1f)
        var events: List<InputEvent> = emptyList()
        // A cancel skips the lift branches; the active gesture is ended through releaseGesture and
        // whatever it returns is dispatched.
        if (action == MotionEvent.ACTION_CANCEL) {
            events = mapper.releaseGesture()
        } else {
            // click starts as the primary tap. Trackpad mode emits it for an expired waiting tap
            // and otherwise empties it; mouse mode emits it after a short press.
            var click = TouchGestureMapper.toPrimaryTap
            when (mapper.inputMode) {
                InputMode.Trackpad -> {
                    // Trackpad thresholds are in dp; density turns them into pixels.
                    val density = mapper.density
                    // All fingers up: the state resets to IdleState first, and the previous state
                    // alone decides what the lift emits.
                    if (pointers.isEmpty()) {
                        val previous = mapper.state
                        mapper.state = IdleState
                        when (previous) {
                            is SlidingState -> if (eventTime - previous.downAt <= 200L &&
                                hypot(previous.last.x - previous.start.x, previous.last.y - previous.start.y) <= density * 8f
                            ) {
                                // A second quick tap gives a double click; a first one waits.
                                if (mapper.lastTapTime != null) {
                                    mapper.lastTapTime = null
                                    // A slide counts as a tap when held at most 200 ms and moved
                                    // at most 8 dp (22 px at density 2.75). A tap while another
                                    // one waits gives two primary clicks in one frame, a double
                                    // click, and consumes the waiting tap.
                                    events = click + click
                                } else {
                                    // A first tap only records its time. Its click comes from a
                                    // later touch after 280 ms, or from the mapper's dueEvents
                                    // polled by scheduleFrame.
                                    mapper.lastTapTime = eventTime
                                }
                            }

                            is DraggingState -> events = listOf(InputEvent.Release(MouseButton.Primary))
                            is ScrollingState -> if (!previous.scrolling && eventTime - previous.downAt <= 200L) {
                                // A two-finger touch that never started scrolling and lifted
                                // within 200 ms goes to onTouchUp with true; the mouse branch
                                // makes the same call with false.
                                events = mapper.onTouchUp(eventTime, true)
                            }

                            else -> {}
                        }
                    } else {
                        // A waiting tap that was not followed in time becomes a single click.
                        val tapTime = mapper.lastTapTime
                        // Example: tap at t=1000 and this event at t=1300, which is at least 1280,
                        // so the tap expired, is consumed, and its click goes out first. At
                        // t=1200, or with no waiting tap, click is emptied.
                        if (tapTime != null && eventTime >= tapTime + 280L) {
                            mapper.lastTapTime = null
                        } else {
                            click = emptyList()
                        }
                        // pending holds what is already owed, an expired tap's click plus whatever
                        // the mapper reports due at eventTime, and is placed ahead of this frame's
                        // own events at the end.
                        val pending = click + mapper.dueEvents(eventTime)
                        when (val previous = mapper.state) {
                            is IdleState -> {
                                val first = pointers.first()
                                // The first contact fixes the gesture by finger count: three or
                                // more swipe, two scroll from their midpoint with the initial
                                // finger spread, and one slides.
                                mapper.state = if (pointers.size >= 3) {
                                    SwipingState(pointers.midpoint())
                                } else if (pointers.size >= 2) {
                                    val center = pointers.midpoint()
                                    ScrollingState(center, eventTime, center, false, TouchGestureMapper.pointDistance(pointers))
                                } else {
                                    val lastTap = mapper.lastTapTime
                                    // A touch landing within 280 ms of a waiting tap is marked as
                                    // a tap-drag, so moving it turns into a drag with the button
                                    // held.
                                    val afterTap = lastTap != null && eventTime - lastTap <= 280L
                                    SlidingState(first, eventTime, first, eventTime, afterTap)
                                }
                            }

                            is SwipingState -> if (pointers.size >= 3) {
                                // Vertical travel of the three-finger midpoint. Past 40 dp (80 px
                                // at density 2) one swipe fires, up for negative dy since screen y
                                // grows downward. DoneState then mutes the rest of the touch.
                                val dy = pointers.midpoint().y - previous.start.y
                                if (abs(dy) > density * 40f) {
                                    mapper.state = DoneState
                                    events = listOf(
                                        InputEvent.Gesture(
                                            if (dy < 0f) GestureType.SwipeUp else GestureType.SwipeDown,
                                            1f,
                                        ),
                                    )
                                }
                            }

                            is Pinching -> events = mapper.onPinchZoom(previous, pointers)
                            is SlidingState -> if (pointers.size >= 2) {
                                // A second finger turns a slide into a scroll but keeps the
                                // slide's downAt, so the 200 ms quick-lift check measures from the
                                // first contact.
                                val center = pointers.midpoint()
                                mapper.state = ScrollingState(
                                    center,
                                    previous.downAt,
                                    center,
                                    false,
                                    TouchGestureMapper.pointDistance(pointers),
                                )
                            } else {
                                val point = pointers.first()
                                val start = previous.start
                                // Within 8 dp of the start the finger counts as still; only
                                // position and time advance, and no movement events are made.
                                if (hypot(point.x - start.x, point.y - start.y) <= density * 8f) {
                                    mapper.state = previous.copy(last = point, lastAt = eventTime)
                                } else {
                                    // Past the slop, onDragMove turns the step from the last point
                                    // to this one into events, using both timestamps.
                                    events = mapper.onDragMove(previous.last, point, previous.lastAt, eventTime)
                                    // Moving right after a tap drags with the primary button held.
                                    if (previous.tapDrag && mapper.lastTapTime != null) {
                                        // The waiting tap is consumed so it never becomes a click,
                                        // and Press is placed before this frame's movement events.
                                        mapper.lastTapTime = null
                                        mapper.state = DraggingState(point, eventTime)
                                        events = listOf(InputEvent.Press(MouseButton.Primary)) + events
                                    } else {
                                        mapper.state = previous.copy(last = point, lastAt = eventTime)
                                    }
                                }
                            }

                            is DraggingState -> {
                                // Each drag frame converts the step from the previous point, then
                                // stores this point and time as the next step's origin.
                                events = mapper.onDragMove(previous.last, pointers.first(), previous.lastAt, eventTime)
                                mapper.state = DraggingState(pointers.first(), eventTime)
                            }

                            is ScrollingState -> events = mapper.onPointersChanged(previous, pointers)
                            is PendingState, is DoneState -> {}
                        }
                        // Owed events always come before this frame's events.
                        events = pending + events
                    }
                }

                // In mouse mode each touch first places the pointer under the finger; holding time
                // and movement decide what follows.
                InputMode.Mouse -> {
                    val longPress = TouchGestureMapper.toSecondaryTap
                    if (pointers.isEmpty()) {
                        val previous = mapper.state
                        mapper.state = IdleState
                        when (previous) {
                            is PendingState -> events = if (eventTime < previous.downAt + 500L) {
                                listOf(mapper.toPlace(previous.last)) + click
                            } else {
                                longPress
                            }

                            is DraggingState -> events =
                                listOf(mapper.toPlace(previous.last), InputEvent.Release(MouseButton.Primary))

                            is ScrollingState -> if (!previous.scrolling && eventTime - previous.downAt <= 200L) {
                                events = mapper.onTouchUp(eventTime, false)
                            }

                            else -> {}
                        }
                    } else {
                        when (val previous = mapper.state) {
                            is IdleState -> {
                                val first = pointers.first()
                                // The press stays undecided until movement, a second finger, 500
                                // ms or a lift settles it; scheduleFrame polls while this state
                                // holds.
                                mapper.state = PendingState(first, eventTime, first)
                                events = listOf(mapper.toPlace(first))
                            }

                            is PendingState -> if (pointers.size >= 2) {
                                val center = pointers.midpoint()
                                // With no viewHolder, the scroll state gets true and a zero
                                // spread; otherwise it gets false and the measured finger spread.
                                val target = mapper.viewHolder
                                mapper.state = ScrollingState(
                                    center,
                                    previous.downAt,
                                    center,
                                    target == null,
                                    if (target != null) TouchGestureMapper.pointDistance(pointers) else 0f,
                                )
                            } else {
                                val point = pointers.first()
                                val start = previous.start
                                // The slop here is 12 raw pixels, not scaled by density. A drag
                                // places the pointer at the start, presses, then places it at the
                                // current point, so the drag begins where the finger went down.
                                if (hypot(point.x - start.x, point.y - start.y) > 12f) {
                                    mapper.state = DraggingState(point, eventTime)
                                    events = listOf(
                                        mapper.toPlace(start),
                                        InputEvent.Press(MouseButton.Primary),
                                        mapper.toPlace(point),
                                    )
                                } else if (eventTime < previous.downAt + 500L) {
                                    // Still within slop and under 500 ms: only the last point is
                                    // updated.
                                    mapper.state = previous.copy(last = point)
                                } else {
                                    // Held in place long enough: a long press.
                                    mapper.state = DoneState
                                    events = longPress
                                }
                            }

                            is DraggingState -> {
                                // Drag frames only move the placed pointer; the button stays
                                // pressed until the lift releases it.
                                mapper.state = DraggingState(pointers.first(), eventTime)
                                events = listOf(mapper.toPlace(pointers.first()))
                            }

                            is ScrollingState -> events = mapper.onPointersChanged(previous, pointers)
                            is Pinching -> events = mapper.onPinchZoom(previous, pointers)
                            is DoneState, is SlidingState, is SwipingState -> {}
                        }
                    }
                }
            }
        }
        // scheduleFrame runs after every handled event, so a newly entered PendingState or a newly
        // recorded tap starts the polling loop.
        dispatch(events)
        scheduleFrame()
    }

    /**
     * Arm a single frame 16 ms out while the mapper waits on a pending press, a tap or a timer.
     * No-op if one is already scheduled.
     */
    fun scheduleFrame() {
        if (frameScheduled) return
        val mapper = recognizer
        // The callback clears the flag, hands on what has come due (a lone tap's click, a held
        // press) and checks again, so frames recur every 16 ms while any of these conditions holds
        // and stop once none does.
        if (mapper.state is PendingState || mapper.lastTapTime != null) {
            frameScheduled = true
            delayedInvoker(16L) {
                frameScheduled = false
                // Due events are checked against uptimeMillis, the same clock as
                // MotionEvent.eventTime. While disabled nothing is dispatched, but the loop still
                // checks again.
                if (enabled) dispatch(mapper.dueEvents(android.os.SystemClock.uptimeMillis()))
                scheduleFrame()
            }
        }
    }

    /**
     * The same mode is a no-op. Otherwise the gesture is released under the old mode before the
     * switch, and its events are dispatched after it.
     */
    fun setMode(mode: InputMode) {
        if (mode == recognizer.inputMode) return
        val events = recognizer.releaseGesture()
        recognizer.inputMode = mode
        dispatch(events)
    }
}
