package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The peer declines share [id] ("share.decline").
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Decline")
data class Decline(
	override val id: Int,
	val reason: String? = null,
) : IdentifiedMessage
