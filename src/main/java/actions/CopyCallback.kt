package actions

/** The copy button's click: posts the [text] to copy to [onEvent]; no text, nothing to copy. */
class CopyCallback(private val kind: Int, private val text: String?, private val onEvent: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        if (text != null) onEvent(CopyText(text))
    }
}

/** Asks for [text] to be put on the clipboard. */
data class CopyText(val text: String)
