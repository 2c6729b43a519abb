/*
 * Holds a stop reason and an optional permission request as one ScreenPhase value.
 */
package app.remote.screen

import access.message.PermissionRequest

class StoppedState(
    val reason: String,
    val askable: PermissionRequest?,
) : ScreenPhase {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoppedState) return false
        // askable is compared by identity, so equal states share one request instance and their
        // hashCode results agree.
        return this.reason == other.reason &&
            this.askable === other.askable
    }

    override fun hashCode(): Int {
        var result = this.reason.hashCode()
        result = result * 31 + (this.askable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stopped(reason=$reason, askable=$askable)"
    }
}
