package app.androidlink.settings

/** Avatar image of one sender within a conversation. */
data class SenderAvatarEntity(val conversationId: String, val sender: String, val png: String)
