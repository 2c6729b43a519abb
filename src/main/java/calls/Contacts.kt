/*
 * Serializable call-book message holding Supplier entries, with first and last flags defaulting to
 * true.
 */
package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.calls.domain.CallBookMessage.Contacts")
data class Contacts(val contacts: List<Supplier>, val first: Boolean = true, val last: Boolean = true) : CallBookMessage
