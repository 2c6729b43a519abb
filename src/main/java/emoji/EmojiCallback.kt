package emoji

import android.text.TextPaint

/** Told of each emoji sequence found in a text; [result] is what the walk returns. */
interface EmojiCallback {
    /** Handles the emoji at start..end; false stops the walk. */
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean

    fun result(): Any?
}

/** Asks a text paint whether the system font can draw an emoji itself. */
class PaintGlyphChecker {
    val paint = TextPaint()

    companion object {
        /** One builder per thread, reused for each check. */
        @JvmField
        val stringBuilders = ThreadLocal<StringBuilder>()
    }
}
