/*
 * Call message wrapping a PhoneCall, sent as call.update and size-checked by fitCallSize.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.CallMessage.Update")
data class Update(val call: PhoneCall) : CallMessage
