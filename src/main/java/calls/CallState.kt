package calls

import kotlinx.serialization.Serializable

/**
 * The state of a [PhoneCall] as relayed to the Mac.
 */
@Serializable
enum class CallState {
    Ringing,
    Dialing,
    Active,
    Holding,
    Disconnected,
}
