package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * Only text and time are required when decoding; other fields take defaults.
 */
@Serializable
data class ChatMessage(
    val sender: String? = null,
    val text: String,
    val time: Long,
    val fromMe: Boolean = false,
    val id: String? = null,
    val status: MessageStatus? = null,
    val photos: List<GetPhoto> = emptyList()
) : Comparable<ChatMessage> {
    /** Messages order by time. */
    override fun compareTo(other: ChatMessage): Int = time.compareTo(other.time)
}
