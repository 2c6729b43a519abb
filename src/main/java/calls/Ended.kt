/*
 * Call message carrying only an id, sent by CallMessageCodec as call.ended.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.CallMessage.Ended")
data class Ended(
    val id: String
) : CallMessage
