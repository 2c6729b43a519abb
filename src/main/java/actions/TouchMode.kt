package actions

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * A drag on the remote screen's touch surface (remote/ui/TouchInputHandler's onDrag). On the
 * trackpad ([mode] 0) the pointer moves by the drag times the speed that [speed] holds; on the
 * touchscreen (any other mode) it follows the finger to where it is on the surface.
 */
class TouchMode(private val mode: Int, private val onEvent: (Offset) -> Unit, private val speed: State<*>) :
    (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, drag: Offset) {
        change.consume()
        onEvent(if (mode == 0) drag * (speed.value as Number).toFloat() else change.position)
    }
}
