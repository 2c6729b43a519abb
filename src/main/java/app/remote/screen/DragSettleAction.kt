/*
 * Runs when a vertical drag ends. It reads the release velocity and converts the velocity, offset
 * and threshold from pixels to dp. It then decides whether to dismiss, resets the shown offset and
 * progress to zero, and calls onDismiss if dismissal was chosen.
 */
package app.remote.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlin.jvm.internal.Ref

internal class DragSettleAction(
    private val dragScale: Float,
    private val velocityTracker: VelocityTracker,
    private val density: Density,
    private val offsetRef: Ref.FloatRef,
    private val threshold: Float,
    private val offsetState: MutableFloatState,
    private val onSettle: State<(Float) -> Unit>,
    private val onDismiss: State<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        val max = Float.MAX_VALUE
        // Passing Float.MAX_VALUE as the maximum leaves the measured velocity effectively
        // unclamped.
        val vy = velocityTracker.calculateVelocity(Velocity(max, max))
        // dragScale gives the velocity the same sign as the accumulated offset, so a positive
        // value means movement toward dismissal.
        val velocityY = vy.y * dragScale
        val velocityDp = velocityY / density.density
        val currentOffsetDp = offsetRef.element / density.density
        val thresholdDp = threshold / density.density
        // Dismiss on a fling of at least 700 dp/s, or when the drag passed 30% of the threshold.
        val shouldDismiss = velocityDp >= 700.0F ||
            (velocityDp > -700.0F && currentOffsetDp >= thresholdDp * 0.3F)
        // For example, with a 400 dp threshold, a release at 150 dp with 0 dp/s dismisses because
        // 150 ≥ 120. The same offset released at -800 dp/s does not dismiss.
        offsetState.floatValue = 0.0F
        onSettle.value(0.0F)
        if (shouldDismiss) {
            onDismiss.value()
        }
    }
}
