/*
 * Runs the one-argument body that caseId selects, each reading the values it closed over from
 * capture1 to capture4 and casting the argument to the type it needs. Case 0 sums packed sizes
 * along an orientation, and cases 1 and 2 wire up objects and set fields on captured holders. The
 * remaining cases advance animations and scrolling each time they are called. Many captures are
 * Ref objects or state holders shared with the code that built the instance, so each invoke
 * changes what the next invoke of the same instance reads.
 */
package app.androidlink.actions

import app.androidlink.support.u0_2
import app.androidlink.support.v0_2
import app.androidlink.support.w0_2
import app.callbacks.e1_2
import app.callbacks.q1_2
import app.androidlink.editor.n1_2
import u.b1_2
import u.u1_2
import u.w1_2
import x0.n2_2
import kotlin.jvm.internal.Ref

/**
 * One-argument lambda bodies merged into one class; [caseId] selects the body and
 * the four captures hold the values each body closed over.
 */
@Suppress("UNCHECKED_CAST")
class MixedLambdaDispatcher(
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Any?> {

    // Always selects case 0; the int argument is ignored.
    constructor(
        mainAxisPositions: ArrayList<*>?,
        index: Ref.IntRef?,
        placeables: List<*>?,
        unused: Int,
        owner: a0_2?
    ) : this(mainAxisPositions, placeables, index, owner, 0)

    /**
     * Any caseId outside 0 to 6 runs the last body, so the captures must have the types that the
     * chosen case casts to.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                // The secondary constructor stores the index in capture3 and the placeables in
                // capture2, matching the casts here.
                val mainAxisPositions = capture1 as MutableList<Any?>?
                val index = capture3 as Ref.IntRef
                val placeables = capture2 as List<*>
                val owner = capture4 as a0_2
                val measureResult = arg as u0_2
                val layout = measureResult.e
                // A null layout gives a count of 0, so the loop is skipped and 0 is appended.
                val placeableCount = if (layout != null) layout.b() else 0
                var mainAxisPosition = 0

                for (i in 0 until placeableCount) {
                    val orientation = owner.q
                    val vertical = b1_2.Vertical
                    var measuredSize = 0L
                    val mainAxisSize: Long
                    if (orientation == vertical) {
                        val current = measureResult.e
                        if (current != null) {
                            measuredSize = current.a(i)
                        }
                        // Each size packs two 32-bit halves into a Long. For 0x0000006400000032
                        // the vertical case takes the low half, 0x32 = 50.
                        mainAxisSize = 0xffffffffL and measuredSize
                    } else {
                        val current = measureResult.e
                        if (current != null) {
                            measuredSize = current.a(i)
                        }
                        // The other orientation takes the high half of the same value, 0x64 = 100.
                        mainAxisSize = measuredSize shr 32
                    }
                    mainAxisPosition += mainAxisSize.toInt()
                }

                if (mainAxisPositions != null) {
                    mainAxisPositions.add(mainAxisPosition)
                }
                // The counter is increased only while it differs from placeables.size, so this
                // case never moves it past that size.
                if (index.element != placeables.size) {
                    index.element++
                }
                Unit
            }

            1 -> {
                val contextMenuCapture = capture1 as b0.h0_2
                val navController = capture2 as b0.u_2
                val callbackRef = capture3 as n1_2
                val lambda = capture4 as w0_2
                // Replaces the c field of the captured holder before b0.r_2 wraps that holder as
                // the result.
                contextMenuCapture.c = v0_2(navController, callbackRef, lambda)
                b0.r_2(1, contextMenuCapture)
            }

            2 -> {
                val session = capture1 as e1_2
                val inputService = capture2 as x2.y_2
                val value = capture3 as x2.x_2
                val imeOptions = capture4 as x2.k_2
                // When session.b() is false no input session is started, and only f0.l0_2() is
                // returned.
                if (session.b()) {
                    val editProcessor = session.d
                    val onValueChange = session.v
                    val onImeAction = session.w
                    // The ref is empty when the callback is built and is filled only after the
                    // session exists. Until then the callback holds a ref whose element is null.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val callback = z_2(editProcessor, onValueChange, sessionRef, 5)
                    val platformService = inputService.a
                    platformService.b(value, imeOptions, callback, onImeAction)
                    val inputSession = x2.a0_2(inputService, platformService)
                    // The same session object is stored in inputService.b, sessionRef and
                    // session.e.
                    inputService.b.set(inputSession)
                    sessionRef.element = inputSession
                    session.e = inputSession
                }
                f0.l0_2()
            }

            3 -> {
                val sliderState = capture1 as q.c_2
                val draggableState = capture2 as q.k_2
                val onDragStopped = capture3 as Function1<Any?, Any?>?
                val stopped = capture4 as Ref.BooleanRef
                val animationScope = arg as q.i_2

                // q.d.p runs on the scope before its value is compared with the target.
                q.d.p(animationScope, sliderState.c)
                val current = animationScope.e
                val targetVal = q.c_2.a(sliderState, current.value)
                // When the current value already equals the target, only onDragStopped is called,
                // and stopped stays unchanged.
                if (targetVal != current.value) {
                    sliderState.c.n.value = targetVal
                    draggableState.n.value = targetVal
                    if (onDragStopped != null) {
                        onDragStopped.invoke(sliderState)
                    }
                    // Clears the scope's i value and calls its d_2. stopped is set only in this
                    // branch, so the caller can tell that the target was written.
                    animationScope.i.value = false
                    animationScope.d_2.invoke()
                    stopped.element = true
                } else if (onDragStopped != null) {
                    onDragStopped.invoke(sliderState)
                }
                Unit
            }

            4 -> {
                val frameTimeState: n2_2 = capture1 as x0.w0_2
                val transition = capture2 as q.f0_2
                val durationScale = capture3 as Ref.FloatRef
                val scope = capture4 as rg.v
                val frameTimeMillis = arg as Long

                // Uses the latest value held in frameTimeState when one is set, and falls back to
                // the frame time argument otherwise.
                val latestFrame = frameTimeState.value as n2_2?
                val now = if (latestFrame != null) (latestFrame.value as Number).toLong() else frameTimeMillis
                val startTime = transition.c
                val animations = transition.a
                var i = 0
                // Long.MIN_VALUE as the start time, or a changed duration scale, restarts the
                // timing. Every step is flagged r so that it takes a new start offset on its next
                // advance.
                if (startTime == Long.MIN_VALUE || durationScale.element != q.d.j(scope.e())) {
                    // The restart uses the argument's frame time, not the value chosen for now.
                    transition.c = frameTimeMillis
                    val steps = animations.m
                    val stepCount = animations.o
                    for (step in 0 until stepCount) {
                        (steps[step] as q.d0_2).r = true
                    }
                    durationScale.element = q.d.j(scope.e())
                }

                val scale = durationScale.element
                // Zero scale is handled apart from the division below. Each step is set to its
                // target p.c at once, and the running flag transition.d is left unchanged.
                if (scale == 0.0f) {
                    // Zero duration scale: jump every animation to its target value
                    val steps = animations.m
                    val stepCount = animations.o
                    while (i < stepCount) {
                        val step = steps[i] as q.d0_2
                        val target = step.p.c
                        step.o.value = target
                        step.r = true
                        i++
                    }
                } else {
                    // Play time is the elapsed time divided by the scale. With now = 1000, a start
                    // of 400 and scale 2, it is (1000 - 400) / 2 = 300.
                    val playTimeMillis = ((now - transition.c) / scale).toLong()
                    val steps = animations.m
                    val stepCount = animations.o
                    var allStepsFinished = true

                    for (index in 0 until stepCount) {
                        val step = steps[index] as q.d0_2
                        // A step already marked finished in q_3 is not advanced, but it still
                        // counts toward allStepsFinished.
                        if (!step.q_3) {
                            step.t.b.value = false

                            // Initialize step animation play time if not started
                            if (step.r) {
                                // A step flagged by a restart records the current play time as its
                                // own start. For example, with s = 300 and a play time of 450, the
                                // step is evaluated at 150.
                                step.r = false
                                step.s = playTimeMillis
                            }

                            // Advance the step animation
                            val animationTime = playTimeMillis - step.s
                            val stepValue = step.p.b(animationTime)
                            step.o.value = stepValue
                            // q_3 takes the result of p.g for this step's time, and that decides
                            // whether the step is advanced on later calls.
                            step.q_3 = step.p.g(animationTime)
                        }

                        if (!step.q_3) {
                            allStepsFinished = false
                        }
                    }

                    // transition.d is true while at least one step is unfinished.
                    transition.d.value = !allStepsFinished
                }
                Unit
            }

            5 -> {
                val label = capture1 as String
                val actionLabel = capture2 as String
                val firstState = capture3 as x0.w0_2
                val secondState = capture4 as x0.w0_2
                val semantics = arg as p2.k_2

                // Sets the label through p2.v.c and passes 0 to p2.v.f.
                p2.v.c(semantics, label)
                p2.v.f(semantics, 0)
                val action = p_2(firstState, 16)
                // Adds the first action under the p2.j_2.b key, and registers the second action
                // with actionLabel through p2.v.b.
                semantics.g(p2.j_2.b, p2.a_2(null, action))
                p2.v.b(semantics, actionLabel, p_2(secondState, 17))
                Unit
            }

            6 -> {
                val previousValue = capture1 as Ref.FloatRef
                val scrollableState = capture2 as u1_2
                val velocity = capture3 as Ref.FloatRef
                val animationScope = arg as q.i_2

                // The delta is the change since the last call. With a previous value of 20 and a
                // new value of 30, the delta is 10 and the previous value becomes 30.
                val delta = (animationScope.e.value as Number).toFloat() - previousValue.element
                val consumed = scrollableState.a(delta)
                previousValue.element = (animationScope.e.value as Number).toFloat()
                velocity.element = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()

                // Stops the scope when more than 0.5 of the delta went unconsumed. A delta of 10
                // with 9.2 consumed leaves 0.8, which stops it.
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.i.value = false
                    animationScope.d_2.invoke()
                }
                Unit
            }

            else -> {
                val previousValue = capture1 as Ref.FloatRef
                val scrollLogic = capture2 as h5.a_2
                val scrollScope = capture3 as w1_2
                val shouldStop = capture4 as q1_2
                val animationScope = arg as q.i_2

                val value = animationScope.e
                val cancel = animationScope.d_2
                val running = animationScope.i
                val delta = (value.value as Number).toFloat() - previousValue.element
                // Scrolls only when u.v0_2.a returns false for the delta.
                if (!u.v0_2.a(delta)) {
                    // If u.v0_2.a also returns false for the part of the delta that d left
                    // unconsumed, the scope is stopped.
                    if (!u.v0_2.a(delta - scrollLogic.d(scrollScope, delta))) {
                        running.value = false
                        cancel.invoke()
                        // This early return leaves the previous value unchanged and skips the
                        // shouldStop check.
                        return Unit
                    }
                    previousValue.element += delta
                }
                // shouldStop receives the accumulated value, and a true result stops the scope the
                // same way.
                if (shouldStop.invoke(previousValue.element) as Boolean) {
                    running.value = false
                    cancel.invoke()
                }
                Unit
            }
        }
    }
}
