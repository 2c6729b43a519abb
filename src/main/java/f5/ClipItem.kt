package f5

/** Something to send to the Mac's clipboard: [TextPayload] or [PngPayload]. */
sealed interface ClipItem

data class TextPayload(val text: String) : ClipItem

class PngPayload(val bytes: ByteArray) : ClipItem
