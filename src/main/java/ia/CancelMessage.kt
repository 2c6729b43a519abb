package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Share [id] is cancelled by the side that sends it ("share.cancel").
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Cancel")
data class CancelMessage(
	override val id: Int,
) : IdentifiedMessage
