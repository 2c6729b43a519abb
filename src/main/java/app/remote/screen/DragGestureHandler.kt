/*
 * Installs a vertical drag detector whose callbacks share one velocity tracker and one float ref
 * that holds the accumulated offset. KeyBindingAction handles drag start, DragChangeHandler
 * handles each move, DragSettleAction handles drag end and may dismiss, and ActionTask handles
 * cancel. offsetState and dismissAction go to the move, end and cancel callbacks.
 */
package app.remote.screen

import app.androidlink.actions.KeyBindingAction
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import app.androidlink.link.ActionTask

internal class DragGestureHandler(
    private val reverse: Boolean,
    private val dragState: x0.b1_2,
    private val density: Density,
    private val maxOffset: Float,
    private val offsetState: MutableFloatState,
    private val dismissAction: State<(Float) -> Unit>,
    private val onDismiss: State<() -> Unit>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // When reverse is false, drag amounts are negated, so an upward drag (negative y) grows
        // the offset.
        val dragScale = if (reverse) 1.0f else -1.0f
        val velocityTracker = VelocityTracker()
        // This tracker and ref are created once per run of the pointer-input block, so every
        // gesture detected in it reuses them.
        val offsetRef = Ref.FloatRef()
        val dragStart = KeyBindingAction(offsetRef, velocityTracker, dragState, 12)
        val settle = DragSettleAction(dragScale, velocityTracker, this@DragGestureHandler.density, offsetRef, maxOffset, offsetState, dismissAction, onDismiss)
        val cancel = ActionTask(10, offsetState, dismissAction)
        val change = DragChangeHandler(velocityTracker, offsetRef, dragScale, maxOffset, offsetState, dismissAction)
        detectVerticalDragGestures(
            onDragStart = dragStart,
            onDragEnd = settle,
            onDragCancel = { cancel() },
            onVerticalDrag = change,
        )
    }
}
