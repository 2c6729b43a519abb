/*
 * Row of the messages table, tied to its conversation by conversationId.
 */
package app.androidlink.settings

data class MessageEntity(
    val id: Long,
    val conversationId: String,
    val sender: String?,
    val text: String,
    val time: Long,
    val fromMe: Boolean,
)
