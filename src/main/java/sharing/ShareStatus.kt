package sharing

import app.share.Sent
import app.share.ShareSelection

/**
 * Where a share stands as the share sheet draws it: Idle while a device is picked, then
 * Connecting, Sending, Waiting for the device to accept, Failed or Done.
 */
sealed interface ShareStatus {
    data object Idle : ShareStatus
    data class Connecting(val deviceName: String) : ShareStatus
    data class Sending(val deviceName: String, val progress: Float?) : ShareStatus
    data class Waiting(val deviceName: String) : ShareStatus
    data class Failed(val deviceName: String, val reason: String) : ShareStatus
    data object Done : ShareStatus

    companion object {
        /** The status for a share's [phase]; no phase yet is Idle, a sent share is Done. */
        fun of(phase: ShareSelection?): ShareStatus = when (phase) {
            null -> Idle
            is app.share.Connecting -> Connecting(phase.to)
            is app.share.Sending -> Sending(phase.to, phase.progress)
            is Sent -> Done
            is app.share.Failed -> Failed(phase.to, phase.reason)
        }
    }
}
