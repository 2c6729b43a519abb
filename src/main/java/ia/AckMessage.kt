package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The peer has received [bytes] bytes of share [id] so far ("share.ack").
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Ack")
data class AckMessage(
	override val id: Int,
	val bytes: Long,
) : IdentifiedMessage
