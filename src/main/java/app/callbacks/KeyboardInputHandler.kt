package app.callbacks

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field's hardware keys, as DispatchingReference kind 0 handles them: typed characters
 * (with dead-key accents) become text, other keys go through [keyMapping] to a [KeyBinding].
 */
class KeyboardInputHandler(
    var currentValue: TextFieldValue,
    val editable: Boolean,
    val onValueChange: (TextFieldValue) -> Unit,
    val keyMapping: KeyMapping = KeyMapping(),
    val mapping: OffsetMapping = OffsetMapping.Identity,
    val layoutSource: LayoutSource = LayoutSource(),
    val inputState: InputState? = null,
) {
    /** The column kept while the cursor moves between lines; typing drops it. */
    val pendingInput: MutableState<Float?> = mutableStateOf(null)
    val deadKeys = DeadKeys()

    /** Applies typed text to the current value and reports the result. */
    fun applyCommands(commands: List<EditCommand>) {
        val processor = EditProcessor()
        processor.reset(currentValue, null)
        val next = processor.apply(commands)
        currentValue = next
        onValueChange(next)
    }

    /** The accent of a dead key, waiting for the character it combines with. */
    class DeadKeys {
        var pendingDeadChar: Int? = null
    }

    /** The field's last text layout. */
    class LayoutSource {
        var layout: TextLayoutResult? = null
        fun current(): TextLayoutResult? = layout
    }

    /** Marks the field's input session stale after a binding changed the value. */
    class InputState {
        var invalidated = false
    }

    /** The keys that move the cursor or delete, and select-all with Ctrl. */
    class KeyMapping {
        fun commandFor(event: KeyEvent): KeyBinding? = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> KeyBinding.Left
            KeyEvent.KEYCODE_DPAD_RIGHT -> KeyBinding.Right
            KeyEvent.KEYCODE_MOVE_HOME, KeyEvent.KEYCODE_DPAD_UP -> KeyBinding.LineStart
            KeyEvent.KEYCODE_MOVE_END, KeyEvent.KEYCODE_DPAD_DOWN -> KeyBinding.LineEnd
            KeyEvent.KEYCODE_DEL -> KeyBinding.DeleteBackward
            KeyEvent.KEYCODE_FORWARD_DEL -> KeyBinding.DeleteForward
            KeyEvent.KEYCODE_A -> if (event.isCtrlPressed) KeyBinding.SelectAll else null
            else -> null
        }
    }
}

/** What a bound key does; [editsText] bindings run only in an editable field. */
enum class KeyBinding(val editsText: Boolean) {
    Left(false),
    Right(false),
    LineStart(false),
    LineEnd(false),
    SelectAll(false),
    DeleteBackward(true),
    DeleteForward(true),
}
