package u

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

/**
 * A drag gesture node (foundation's DragGestureNode): the pointer side posts the drag's positions
 * to [G] once [D] accepts a change; a coroutine in the node's scope hands them to [onDrag].
 * [I] says whether that coroutine listens, [J] is the time of the last accepted move (0 when reset).
 */
class j0_2(@JvmField val D: (PointerInputChange) -> Boolean, private val onDrag: (Offset) -> Unit) : Modifier.Node() {
    @JvmField var J: Long = 0L
    @JvmField var I: Boolean = false
    var G: Channel<n_2>? = null

    /** The node's coroutine scope. */
    fun B0(): CoroutineScope = coroutineScope

    internal fun drag(position: Offset) = onDrag(position)
}

/** A drag event: the pointer is at [position]. */
class n_2(val position: Offset)

/** The node's listening coroutine: it hands each drag position to the node until the channel closes. */
fun i0_2(node: j0_2, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    try {
        val events = node.G
        if (events != null) {
            for (event in events) node.drag(event.position)
        }
    } finally {
        node.I = false
    }
}
