package emoji

import java.nio.ByteBuffer

/**
 * One emoji's entry in the emoji font's metadata (a flatbuffer table at [position] in [buffer]),
 * with the glyph-check cache in [flags]: bits 0-1 unchecked (0), absent (1) or present (2); bit 2
 * marks an emoji that is excluded from replacement.
 */
class EmojiMetadata(private val buffer: ByteBuffer, private val position: Int) {
    @JvmField
    var flags: Int = 0

    fun table(): MetadataTable = MetadataTable(buffer, position)

    /** Whether the font says this emoji is drawn in emoji style by default (field 6, emojiStyle). */
    fun isDefaultEmoji(): Boolean {
        val table = table()
        val offset = table.fieldOffset(6)
        return offset != 0 && buffer.get(offset + position).toInt() != 0
    }
}

/** A flatbuffer table: its [buffer] and its [position] there. */
class MetadataTable(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    /** Where field [field] (a vtable offset) lies from [position]; 0 when the table has no such field. */
    fun fieldOffset(field: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (field < buffer.getShort(vtable)) buffer.getShort(vtable + field).toInt() else 0
    }
}
