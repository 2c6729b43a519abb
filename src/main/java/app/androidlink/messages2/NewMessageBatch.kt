package app.androidlink.messages2

import kotlinx.serialization.Serializable

@Serializable
data class NewMessageBatch(
    val conversation: ConversationSummary,
    val messages: List<ChatMessage>,
    val avatars: Map<String, String?> = emptyMap()
) : Paged {
    /**
     * Printed under the label New rather than the class name.
     */
    override fun toString(): String =
        "New(conversation=$conversation, messages=$messages, avatars=$avatars)"
}
