package app.androidlink.messages2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name kept as the wire format expects it
@Serializable
@SerialName("app.androidlink.messages.domain.ConversationSummary")
data class ConversationSummary(
    val id: String,
    val app: String,
    val appName: String,
    val title: String,
    val group: Boolean = false,
    val last: ChatMessage? = null,
    val count: Int = 0,
    val canReply: Boolean = false,
    val avatar: String? = null,
    val hasAvatar: Boolean = false,
    val text: TextThread? = null,
    val textingApp: Boolean = false
)
