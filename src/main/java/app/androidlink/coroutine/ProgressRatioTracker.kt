/*
 * Holds two separate suspend routines chosen by variant. Variant 0 streams reconnect progress to a
 * FlowCollector by polling a clock mark. Any other variant drives a fling, animating decay with
 * the fraction as initial velocity and scrolling the ScrollScope by each frame's change. Source
 * and target change meaning with the variant, so the constructor arguments must match it.
 */
package app.androidlink.coroutine

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import app.androidlink.link.WebRtcLink
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import u.i_2

class ProgressRatioTracker(
    private val variant: Int,
    private val fraction: Float,
    private val source: Any?,
    private val target: Any?,
) {
    suspend operator fun invoke(arg: Any?): Any? = when (variant) {
        0 -> trackProgress(arg)
        else -> scaleValue(arg)
    }

    // Emits the reconnect progress as a ratio of TIMEOUT_SHORT until it is reached.
    private suspend fun trackProgress(arg: Any?): Any? {
        val collector = arg as FlowCollector<Any?>
        val macAddress = target as String
        // The mark is taken once per call, so every ratio counts from when collection began; if
        // TIMEOUT_SHORT were 10 s, 2.5 s elapsed gives 0.25.
        val mark = (source as LinkSetupViewModel).clock.now()
        while (true) {
            val ratio = (mark.elapsedNow() / LinkSetupViewModel.TIMEOUT_SHORT).toFloat()
            // At or past the timeout one value with a null percent is emitted and the routine
            // ends, so no ratio of 1 or more is ever emitted.
            if (ratio >= 1.0f) {
                collector.emit(
                    WebRtcLink.Reconnecting(
                        macAddress = macAddress,
                        percent = null,
                    )
                )
                return Unit
            }
            collector.emit(
                WebRtcLink.Reconnecting(
                    macAddress = macAddress,
                    percent = ratio,
                )
            )
            delay(LinkSetupViewModel.TIMEOUT_BRIEF)
        }
    }

    // Runs a decay animation for the fling velocity and returns the velocity left over.
    private suspend fun scaleValue(arg: Any?): Any? {
        // A velocity of magnitude 1 or less skips the animation and comes back unchanged, e.g. 0.8
        // returns 0.8.
        if (!(Math.abs(fraction) > 1.0f)) {
            return fraction
        }
        val flingBehavior = source as i_2
        val scrollScope = target as ScrollScope
        var velocityLeft = fraction
        var lastValue = 0.0f
        val animationState = AnimationState(initialValue = 0.0f, initialVelocity = fraction)
        try {
            animationState.animateDecay(flingBehavior.a) {
                val delta = value - lastValue
                val consumed = scrollScope.scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // If the scroll consumed more than half a pixel less than asked, e.g. delta 12 and
                // consumed 4, the content hit a bound and the animation stops.
                if (Math.abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        } catch (e: CancellationException) {
            velocityLeft = animationState.velocity
        }
        return velocityLeft
    }
}
