package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Offers the items of share [id] to the peer ("share.offer").
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Offer")
data class Offer(
	override val id: Int,
	val items: List<ShareItem>,
) : IdentifiedMessage
