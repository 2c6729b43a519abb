/*
 * Holds a Mac and the displays it offers as one session state.
 */
package throttle

import app.androidlink.mac.RemoteDisplay

internal data class ChoosingState(
    val mac: String,
    val displays: List<RemoteDisplay>,
    ) : State {
    override fun toString(): String = "Choosing(mac=$mac, displays=$displays)"
}
