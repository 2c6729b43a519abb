package app.db

/**
 * The state of one Mac's link, as the UI shows it (a [MacLink]'s state): [Connected] with the
 * peer, [Failed] with the reason, or one of the dialling states.
 */
interface ConnectionState {
    /** Not dialled yet. */
    object Idle : ConnectionState
    /** Dialling has not started, or stopped without a result. */
    object Initial : ConnectionState
    /** Dialling, and the Mac is throttled or answered busy: waiting. */
    object Ok : ConnectionState
    /** Dialling afresh. */
    object Reset : ConnectionState
    /** Not reachable; [reason] says why when the Mac asked for it, null when it did not answer. */
    data class Offline(val reason: app.androidlink.link.domain.OfflineReason?) : ConnectionState
}
