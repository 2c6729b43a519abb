package app.androidlink.messages2

/**
 * One sender's avatar in a chat notification: the PNG as base64 text, the form the
 * sender_avatars table (SenderAvatarEntity.png) and msg.avatars carry.
 */
data class AvatarImage(val png: String)
