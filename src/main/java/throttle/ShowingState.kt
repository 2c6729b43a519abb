/*
 * Session state while a Mac display streams. The cursor is stored as fractions of the display's
 * point size, and while it is null, input does not update it.
 */
package throttle

import app.androidlink.mac.RemoteDisplay

internal data class ShowingState(
    val mac: String,
    val display: RemoteDisplay,
    val width: Int,
    val height: Int,
    val locked: Boolean,
    val sound: Boolean,
    val cursor: Pair<Float, Float>?,
    /** True while the engine link is reconnecting. */
    val reconnecting: Boolean,
    ) : State {
    override fun toString(): String =
        "Showing(mac=$mac, display=$display, width=$width, height=$height, locked=$locked, sound=$sound, cursor=$cursor, reconnecting=$reconnecting)"
}
