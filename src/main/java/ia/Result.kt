/*
 * Serializable outcome of a share exchange, carrying the message id and an optional reason.
 */
package ia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.share.domain.ShareMessage.Result")
data class Result(
	override val id: Int,
	val ok: Boolean,
	val reason: String? = null,
) : IdentifiedMessage
