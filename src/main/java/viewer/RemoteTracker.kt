package viewer

import app.androidlink.mac.MacModifiers
import app.androidlink.mac.PictureZoom
import kotlinx.coroutines.Job
import q9.ConnectionWatchdog
import q9.RemoteSession

/**
 * What handlers/ActionHandler kind 6 keeps of the remote screen's session ([events], q9/RemoteSession,
 * whose watcher, ConnectionWatchdog kind 0, feeds it) as the stream's phase changes: the Mac last named,
 * the zoomed picture following the Mac's pointer, the screen's reset on showing, and the PIN pad's text,
 * wrong count and lockout countdown.
 */
internal class RemoteTracker(val events: RemoteSession) {
    var lastId: String? = null
    var zoom: PictureZoom
        get() = events.lastSnapshot
        set(value) { picture.PictureDocument.setZoom(events.throttle.document as picture.PictureDocument, value) }
    var lastTime = 0L
    /** The picture's size on the screen. */
    val size: Pair<Float, Float> get() = events.lastOffset
    var linkState = false
    var pendingId: String? = null
    /** The phone's keyboard shown. */
    val owner get() = events.macFlag
    /** The Mac keyboard shown instead. */
    var overlayColor: Boolean
        get() = events.macMode
        set(value) { events.macMode = value }
    var modifiers: MacModifiers
        get() = events.inputBatch
        set(value) { events.inputBatch = value }
    var touchController: Any? = null
    val displayBuilder get() = events.textBuffer
    /** The PIN's wrong count last seen. */
    var remoteSpeed = 0
    /** The lockout countdown, and the whole seconds it has left. */
    var remoteTouch: Job? = null
    var remoteExtent: Int? = null
    val scope get() = events.lifecycle

    /** The Mac's modifiers held go up once the picture shows again. */
    fun refreshKeyguardState() = events.releaseHeldKeys()

    /** The lockout counts down a second at a time, each shown, and clears once it has run out (ConnectionWatchdog kind 2). */
    suspend fun runNotificationCheck(@Suppress("UNUSED_PARAMETER") unused: Any?) = ConnectionWatchdog(events, 2).invoke(events.lifecycle)

    fun refresh() = events.publishState()

    companion object {
        fun idOf(s: throttle.State): String? = RemoteSession.deviceIdOf(s)
    }
}
