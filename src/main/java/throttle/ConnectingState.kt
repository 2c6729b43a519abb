/*
 * Session state that names only the Mac while its displays are requested.
 */
package throttle

internal data class ConnectingState(
    val mac: String,
    ) : State {
    override fun toString(): String = "Connecting(mac=$mac)"
}
