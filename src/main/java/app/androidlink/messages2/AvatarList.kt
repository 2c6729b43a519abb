package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * MessageCodec encodes this under the type name msg.avatars.
 */
@Serializable
data class AvatarList(
    val avatars: Map<String, String>,
) : Paged
