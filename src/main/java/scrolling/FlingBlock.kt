@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package scrolling

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.coroutines.channels.Channel
import volume.VolumeFlingController

/**
 * One mouse-wheel scroll inside a user scroll (VolumeFlingController.scrollAndFling; Compose
 * foundation's mouse-wheel scrolling): a precise delta, or one under [threshold] pixels, is applied
 * at once; a larger one takes a first step of [threshold] and animates the rest linearly at [speed]
 * pixels a millisecond (at most 100 ms), taking in the deltas that arrive meanwhile. The scroll ends
 * when no delta follows within 50 ms of the last.
 */
class FlingBlock(
    private val offsetRef: Ref.FloatRef,
    private val animationRef: Ref.ObjectRef<Any?>,
    private val deltaRef: Ref.ObjectRef<ScrollDelta>,
    private val threshold: Float,
    private val controller: VolumeFlingController,
    private val speed: Float,
    private val logic: ScrollingLogic,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (NestedScrollScope) -> Unit {
    override suspend fun invoke(scope: NestedScrollScope) {
        var requiredAnimation = true
        while (requiredAnimation) {
            requiredAnimation = false
            val animation = animationRef.element as AnimationState<Float, AnimationVector1D>
            val delta = offsetRef.element - animation.value
            if (deltaRef.element.precise || abs(delta) < threshold) {
                controller.scrollBy(scope, delta)
                requiredAnimation = VolumeFlingController.awaitNextDelta(controller, deltaRef, offsetRef, logic, animationRef, 50L)
            } else {
                // The first step goes at once, so the content moves before the first frame.
                val step = sign(delta) * threshold
                controller.scrollBy(scope, step)
                val state = animation.copy(value = animation.value + step)
                animationRef.element = state
                val duration = (abs(offsetRef.element - state.value) / speed).roundToInt().coerceAtMost(100)
                animate(scope, state, offsetRef.element, duration) { lastValue ->
                    // Deltas queued meanwhile move the target; the animation starts again toward it.
                    val pending = VolumeFlingController.sumPending(controller.target as Channel<ScrollDelta>)
                    if (pending != null) {
                        controller.track(pending)
                        deltaRef.element = deltaRef.element.plus(pending)
                        offsetRef.element = logic.run { Offset(deltaRef.element.offset).reverseIfNeeded().toFloat() }
                        requiredAnimation = !isNegligible(offsetRef.element - lastValue)
                    }
                    pending != null
                }
                if (!requiredAnimation) {
                    requiredAnimation = VolumeFlingController.awaitNextDelta(controller, deltaRef, offsetRef, logic, animationRef, 50L - duration)
                }
            }
        }
    }

    /** Scrolls by each frame's step toward [target]; stops when the content stops taking the scroll or [cancel] says so. */
    private suspend fun animate(
        scope: NestedScrollScope,
        state: AnimationState<Float, AnimationVector1D>,
        target: Float,
        duration: Int,
        cancel: (Float) -> Boolean,
    ) {
        var lastValue = state.value
        state.animateTo(target, tween(duration, easing = LinearEasing), sequentialAnimation = true) {
            val step = value - lastValue
            if (!isNegligible(step)) {
                val consumed = controller.scrollBy(scope, step)
                if (!isNegligible(step - consumed)) {
                    cancelAnimation()
                    return@animateTo
                }
                lastValue += step
            }
            if (cancel(lastValue)) cancelAnimation()
        }
    }
}
