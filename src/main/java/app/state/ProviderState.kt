package app.state

import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.status.ProviderStatus

/**
 * A text field's selection as its copy action sees it: the field's value, the [handler] clipboard
 * the selected text goes to, and the selection handles shown ([publish]).
 */
internal class ProviderState(
    private var value: TextFieldValue,
    val handler: Clipboard?,
    private val onValueChange: (TextFieldValue) -> Unit,
) {
    /** The selection this state last set on the field. */
    var keyState: TextRange? = null

    /** The selection handles shown. */
    var status: ProviderStatus = ProviderStatus.None
        private set

    fun snapshot(): TextFieldValue = value

    /** Takes [newValue] as the field's value and hands it to the field. */
    fun onChange(newValue: TextFieldValue) {
        value = newValue
        onValueChange(newValue)
    }

    fun publish(status: ProviderStatus) {
        this.status = status
    }

    companion object {
        /** The field's value with [text] and the [selection] in it. */
        fun update(text: AnnotatedString, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)
    }
}
