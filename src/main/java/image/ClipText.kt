package image

/**
 * Checked against the size limit by character count and UTF-8 bytes.
 */
data class ClipText(val text: String) : ClipContent {
    // The string form uses the short name "Text".
    override fun toString(): String = "Text(text=$text)"
}
