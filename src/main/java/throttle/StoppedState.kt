/*
 * Session state after a stop, with the reason and an optional permission request; targetOf gives
 * no Mac for it.
 */
package throttle

import access.message.PermissionRequest

internal data class StoppedState(
    val mac: String,
    val reason: String,
    val permission: PermissionRequest?,
    ) : State {
    override fun toString(): String = "Stopped(mac=$mac, reason=$reason, permission=$permission)"
}
