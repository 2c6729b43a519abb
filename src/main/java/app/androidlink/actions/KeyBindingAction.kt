package app.androidlink.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.text.TextRange
import app.callbacks.KeyBinding
import editing.KeyEventContext
import kotlin.jvm.internal.Ref

/**
 * A small action picked by [kind] (R8 merged them into one class), on the three values it was built with.
 *
 * Kind 12, a panel drag's start (remote/screen/DragGestureHandler): the drag's offset ([first], a
 * Ref.FloatRef) and its velocity history ([second]) start over, and [third] (a MutableIntState)
 * counts one more drag begun.
 *
 * Kind 6 (and any other): runs the KeyBinding [first] on a [KeyEventContext]. A cursor move that
 * cannot go further clears [third] (a Ref.BooleanRef), so the key goes on to the next handler (focus
 * moves out of the field).
 */
class KeyBindingAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            12 -> {
                (first as Ref.FloatRef).element = 0f
                (second as VelocityTracker).resetTracking()
                (third as MutableIntState).intValue += 1
            }
            else -> runBinding(arg as KeyEventContext)
        }
    }

    private fun runBinding(ctx: KeyEventContext) {
        val binding = first as KeyBinding
        val consumed = third as Ref.BooleanRef
        val text = ctx.text
        val selection = ctx.selection
        when (binding) {
            KeyBinding.Left -> when {
                !selection.collapsed -> ctx.selection = TextRange(selection.min)
                selection.start > 0 -> ctx.selection = TextRange(selection.start - 1)
                else -> consumed.element = false
            }
            KeyBinding.Right -> when {
                !selection.collapsed -> ctx.selection = TextRange(selection.max)
                selection.end < text.length -> ctx.selection = TextRange(selection.end + 1)
                else -> consumed.element = false
            }
            KeyBinding.LineStart -> ctx.selection = TextRange(0)
            KeyBinding.LineEnd -> ctx.selection = TextRange(text.length)
            KeyBinding.SelectAll -> ctx.selection = TextRange(0, text.length)
            KeyBinding.DeleteBackward, KeyBinding.DeleteForward -> {
                val (from, to) = when {
                    !selection.collapsed -> selection.min to selection.max
                    binding == KeyBinding.DeleteBackward -> maxOf(0, selection.start - 1) to selection.start
                    else -> selection.start to minOf(text.length, selection.start + 1)
                }
                ctx.text = text.removeRange(from, to)
                ctx.selection = TextRange(from)
            }
        }
        // Any move or edit drops the column kept for line moves.
        ctx.pending.value = null
    }
}
