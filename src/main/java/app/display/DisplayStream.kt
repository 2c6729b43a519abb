package app.display

import app.androidlink.app.DisplayAccess
import app.androidlink.app.MirrorState
import app.androidlink.link.adapters.ExtendedDisplay
import display.ExtendDisplay
import display.ExtendKeyframe
import session.SurfaceBinding

/**
 * The Mac display extended onto this device. The extended Mac's FLV video tags (FRAMES channel)
 * follow the FLV file header the phone puts first (the Mac sends tags only), through a
 * QueueInputStream ([currentLink]) to a VideoReceiver that decodes onto the window's surface;
 * [controller] (LinkController) holds that receiver and sink and starts the stream.
 * The window's TextureView binds its surface holder as [dataSource] while its surface is there
 * (actions2/SurfaceTextureCallback), closing the old link on a change and reconnecting while the
 * stream is [opened]. The first tag opens the display on the window; the receiver's keyframe
 * requests go back as `display.keyframe`, the decoded size sets the aspect ratio. Stopping the
 * extend ends the stream.
 */
class DisplayStream(
    private val extended: ExtendedDisplay,
    private val mirror: MirrorState,
    private val access: DisplayAccess,
    private val controller: LinkController,
) {
    @Volatile private var mac: String? = null

    init {
        // The Mac sends FLV tags only, so each new sink yields LinkController's FLV header first.
        controller.streamNeeded = true
    }

    /** The window's surface holder the stream decodes onto; null while the window has no surface. */
    @Volatile var dataSource: SurfaceBinding? = null

    /** The running stream's tags (the controller's sink); closing it ends that stream's decoding. */
    internal var currentLink: QueueInputStream?
        get() = controller.streamSink
        set(value) { controller.streamSink = value }

    /** Whether the extended Mac's stream is open here (its first tag came and the extend goes on). */
    val opened: Boolean get() = mac != null

    /** A frame [mac] sent on the FRAMES channel; only the extended Mac's count. */
    fun onFrame(mac: String, data: ByteArray): Unit = synchronized(this) {
        if (data.isEmpty() || extended.extendedFingerprint() != mac) return
        if (this.mac != mac) {
            stop()
            this.mac = mac
            access.open(mac)
        }
        val link = currentLink
        if (link == null || link.closed) connect()
        currentLink?.enqueue(data)
    }

    /**
     * Starts a stream onto the bound surface: a new VideoReceiver, bound to the controller, which
     * starts it on a new link that yields the FLV header first. Nothing while a link is open, no
     * stream is opened or no surface is bound.
     */
    fun connect(): Unit = synchronized(this) {
        val target = mac ?: return
        val surface = dataSource?.surface ?: return
        val open = currentLink
        if (open != null && !open.closed) return
        val video = VideoReceiver(
            { _ -> },
            { width, height -> if (width > 0 && height > 0) mirror.aspectRatio.value = width.toFloat() / height },
            { extended.session.sendMessage(target, ExtendDisplay, ExtendKeyframe) },
        )
        video.surface = surface
        controller.boundPeer = video
        controller.startLinkDisplay()
    }

    /** The extend ended: the stream closes and the display leaves the window. */
    fun stop() = synchronized(this) {
        controller.boundPeer?.running = false
        currentLink?.close()
        controller.boundPeer = null
        currentLink = null
        if (mac != null && access.opened.value == mac) access.opened.value = null
        mac = null
    }
}
