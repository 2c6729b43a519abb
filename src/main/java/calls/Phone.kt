/*
 * Call message carrying a Bluetooth name, sent by CallMessageCodec as call.phone.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.CallMessage.Phone")
data class Phone(val bluetoothName: String) : CallMessage
