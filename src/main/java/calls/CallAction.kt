package calls

import kotlinx.serialization.Serializable

/**
 * What a [CallCommand] from the Mac asks the phone to do with a call.
 */
@Serializable
enum class CallAction {
    Answer,
    Decline,
    Silence,
    Hangup,
    Mute,
    Speaker,
}
