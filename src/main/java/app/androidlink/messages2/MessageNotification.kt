/*
 * Plain value for one notification's conversation. Sender avatars sit in a LinkedHashMap, which
 * keeps insertion order, and both action ids may be null.
 */
package app.androidlink.messages2

import java.util.LinkedHashMap

data class MessageNotification(
    val notificationKey: String,
    val app: String,
    val appName: String,
    val conversationKey: String,
    val title: String,
    val group: Boolean,
    val messages: List<ChatMessage>,
    val replyAction: Int?,
    val avatar: String?,
    val senderAvatars: LinkedHashMap<String, AvatarImage>,
    val markReadAction: Int?,
)
