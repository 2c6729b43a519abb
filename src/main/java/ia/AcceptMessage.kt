package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The peer accepts share [id] ("share.accept"); chunks may follow.
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Accept")
data class AcceptMessage(
	override val id: Int,
) : IdentifiedMessage
