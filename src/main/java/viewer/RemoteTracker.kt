package viewer

import app.androidlink.mac.MacModifiers
import app.androidlink.mac.PictureZoom
import app.remote.RemoteScreenEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * What handlers/ActionHandler kind 6 keeps of the remote screen's session ([events], app/remote/RemoteRoute's)
 * as the stream's phase changes: the Mac last named, the zoomed picture following the Mac's pointer,
 * the screen's reset on showing, and the PIN pad's text, wrong count and lockout countdown.
 */
internal class RemoteTracker(val events: RemoteScreenEvents) {
    var lastId: String? = null
    var zoom = PictureZoom()
    var lastTime = 0L
    /** The picture's size on the screen. */
    var size: Pair<Float, Float> = 0f to 0f
    var linkState = false
    var pendingId: String? = null
    /** The phone's keyboard shown. */
    val owner get() = events.keyboardVisible
    /** The Mac keyboard shown instead. */
    var overlayColor: Boolean
        get() = events.macMode
        set(value) { events.macMode = value }
    var modifiers: MacModifiers
        get() = events.mac
        set(value) { events.mac = value }
    var touchController: Any? = null
    val displayBuilder get() = events.pinDigits
    /** The PIN's wrong count last seen. */
    var remoteSpeed = 0
    /** The lockout countdown, and the whole seconds it has left. */
    var remoteTouch: Job? = null
    var remoteExtent: Int? = null
    val scope get() = events.scope

    /** The Mac's modifiers held go up once the picture shows again. */
    fun refreshKeyguardState() = events.releaseHeldKeys()

    /** Counts the lockout down a second at a time, showing each. */
    suspend fun runNotificationCheck(@Suppress("UNUSED_PARAMETER") unused: Any?) {
        while ((remoteExtent ?: 0) > 0) {
            delay(1000L)
            remoteExtent = (remoteExtent ?: 1) - 1
            refresh()
        }
    }

    fun refresh() = events.publishState()

    companion object {
        fun idOf(s: throttle.State): String? = RemoteScreenEvents.connectedMac(s)
    }
}
