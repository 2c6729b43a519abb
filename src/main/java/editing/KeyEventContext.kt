package editing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/** The text and selection a key binding edits, starting from the field's [value]. */
class KeyEventContext(
    val value: TextFieldValue,
    val mapping: OffsetMapping,
    val layout: TextLayoutResult?,
    val pending: MutableState<Float?>,
) {
    var text: String = value.text
    var selection: TextRange = value.selection
}
