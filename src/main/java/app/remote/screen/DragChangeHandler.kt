/*
 * Handles each vertical drag step. It records pointer positions for velocity, keeps a non-negative
 * offset in a shared float ref, publishes the scaled offset to Compose state, and reports progress
 * as a fraction of maxOffset.
 */
package app.remote.screen

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.Ref

internal class DragChangeHandler(
    private val velocityTracker: VelocityTracker,
    private val offsetRef: Ref.FloatRef,
    private val dragScale: Float,
    private val maxOffset: Float,
    private val offsetState: MutableFloatState,
    private val onOffsetChanged: State<(Float) -> Unit>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float,
    ) {
        // Consuming the change marks it as handled for other pointer-input handlers.
        change.consume()
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        val offset = offsetRef

        // The drag amount is multiplied by dragScale before it is added, and totals below zero
        // clamp to 0. For example, offset 5 with scale -1 and drag 8 gives -3, which is stored as
        // 0.
        val maxAllowed = dragScale * dragAmount + offset.element
        val newOffset = if (maxAllowed < 0.0F) 0.0F else maxAllowed
        offset.element = newOffset
        // The ref stays non-negative, but with scale -1 the value in state is negative.
        offsetState.floatValue = newOffset * dragScale
        // A maxOffset of zero or less gives progress 0, which avoids dividing by it. For example,
        // offset 30 of 120 gives 0.25.
        val progress = if (maxOffset <= 0.0F) 0.0F else (offset.element / maxOffset).coerceIn(0.0F, 1.0F)
        onOffsetChanged.value(progress)
    }
}
