package app.androidlink.actions

import androidx.compose.ui.text.TextRange
import app.callbacks.KeyBinding
import app.callbacks.KeyboardInputHandler
import editing.KeyEventContext
import kotlin.jvm.internal.Ref

/**
 * Runs [binding] on a [KeyEventContext]. A cursor move that cannot go further clears [consumed], so
 * the key goes on to the next handler (focus moves out of the field).
 */
class KeyBindingAction(
    private val binding: KeyBinding,
    private val handler: KeyboardInputHandler,
    private val consumed: Ref.BooleanRef,
    private val kind: Int,
) : (KeyEventContext) -> Unit {
    override fun invoke(ctx: KeyEventContext) {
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
