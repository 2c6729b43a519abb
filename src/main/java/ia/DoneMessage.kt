package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every chunk of share [id] has been sent ("share.done").
 */
@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Done")
data class DoneMessage(
	override val id: Int,
) : IdentifiedMessage
