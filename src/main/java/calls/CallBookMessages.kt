package calls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** `call.sync`: the Mac asks for the recent calls and the contacts. */
object CallSync : CallBookMessage

/** `call.recents`: the phone's call log, newest first. */
@Serializable
@SerialName("app.androidlink.calls.domain.CallBookMessage.Recents")
data class RecentsMessage(val calls: List<RecentCall>) : CallBookMessage

/** `call.contacts`: the address book, in one or more parts ([Contacts.first], [Contacts.last]). */
typealias ContactsMessage = Contacts

/** `call.dial`: the Mac asks the phone to call [number]. */
@Serializable
@SerialName("app.androidlink.calls.domain.CallBookMessage.Dial")
data class Dial(val requestId: String, val number: String) : CallBookMessage

/** `call.dialed`: the answer to a [Dial]; [error] is null when the call was placed. */
@Serializable
@SerialName("app.androidlink.calls.domain.CallBookMessage.Dialed")
data class DialedMessage(val requestId: String, val error: String? = null, val placed: Boolean) : CallBookMessage
