package app.androidlink.messages2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name kept as the wire format expects it
@Serializable
@SerialName("app.androidlink.messages.domain.TextMessage.GetPhoto")
data class GetPhoto(
    val id: String
) : Message
