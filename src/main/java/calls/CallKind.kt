package calls

import kotlinx.serialization.Serializable

/**
 * The kind of a [RecentCall] entry of the phone's call log.
 */
@Serializable
enum class CallKind {
    Incoming,
    Outgoing,
    Missed,
    Rejected,
    Blocked,
    Voicemail,
}
