package text

import emoji.EmojiCallback
import emoji.EmojiMetadata

/**
 * Marks the emoji that spans the whole of [text] as excluded (flag bit 2), so it is never replaced:
 * the walk over each excluded emoji of the set reports here.
 */
class EmojiCollector(private val text: String, val kind: Int) : EmojiCallback {
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if (start == 0 && end == text.length) {
            metadata.flags = metadata.flags or 4
            return false
        }
        return true
    }

    override fun result(): Any? = this
}
