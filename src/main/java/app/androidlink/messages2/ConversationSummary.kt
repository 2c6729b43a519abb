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
) {
    /**
     * A texts thread as a conversation (the SMS reader's names): [number] is its id
     * ("sms/<thread id>"), [avatar] and [name] the default texts app's package and label,
     * [reachable] marks a group thread, [unread] counts its messages.
     */
    constructor(
        number: String, avatar: String, name: String, title: String, reachable: Boolean,
        last: ChatMessage, unread: Int, source: TextThread,
    ) : this(
        id = number, app = avatar, appName = name, title = title, group = reachable, last = last,
        count = unread, text = source, textingApp = true,
    )
}
