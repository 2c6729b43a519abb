package app.androidlink.messages2

import kotlinx.serialization.Serializable

@Serializable
data class PendingMessage(
    val id: String,
    val conversation: String,
    val messages: List<ChatMessage> = emptyList(),
    val title: String,
    val snippet: String = "",
    val address: String? = null,
    val requested: Long = 0L
) {
    /**
     * The printed label is ToFinish, not the class name, so searches of logged output must use
     * that label.
     */
    override fun toString(): String =
        "ToFinish(id=$id, conversation=$conversation, messages=$messages, title=$title, snippet=$snippet, address=$address, requested=$requested)"
}
