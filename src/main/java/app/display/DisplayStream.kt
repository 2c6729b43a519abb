package app.display

import android.view.Surface
import app.androidlink.app.DisplayAccess
import app.androidlink.app.MirrorState
import app.androidlink.link.adapters.ExtendedDisplay
import display.ExtendDisplay
import display.ExtendKeyframe

/**
 * The Mac display extended onto this device. The extended Mac's FLV video tags (FRAMES channel)
 * follow the FLV file header the phone puts first (the Mac sends tags only), through a
 * QueueInputStream to a VideoReceiver that decodes onto the mirror surface once it is there.
 * The first tag opens the display on the window; the receiver's keyframe requests go back as
 * `display.keyframe`, the decoded size sets the aspect ratio. Stopping the extend ends the stream.
 */
class DisplayStream(
    private val extended: ExtendedDisplay,
    private val mirror: MirrorState,
    private val access: DisplayAccess,
) {
    private var mac: String? = null
    private var sink: QueueInputStream? = null
    private var receiver: VideoReceiver? = null

    /** A frame [mac] sent on the FRAMES channel; only the extended Mac's count. */
    fun onFrame(mac: String, data: ByteArray) = synchronized(this) {
        if (data.isEmpty() || extended.extendedFingerprint() != mac) return
        if (this.mac != mac) stop()
        val current = sink ?: QueueInputStream().also {
            it.enqueue(STREAM_PREAMBLE)
            sink = it
            this.mac = mac
            access.open(mac)
        }
        current.enqueue(data)
        start(mirror.surface.value)
    }

    /** The window's surface came or went. */
    fun onSurface(surface: Surface?) = synchronized(this) {
        val running = receiver
        if (surface == null || running != null) {
            running?.surface = surface
            return
        }
        start(surface)
    }

    /** The extend ended: the stream closes and the display leaves the window. */
    fun stop() = synchronized(this) {
        receiver?.running = false
        sink?.close()
        receiver = null
        sink = null
        if (mac != null && access.opened.value == mac) access.opened.value = null
        mac = null
    }

    private fun start(surface: Surface?) {
        val stream = sink ?: return
        val target = mac ?: return
        if (surface == null || receiver != null) return
        val video = VideoReceiver(
            { _ -> },
            { width, height -> if (width > 0 && height > 0) mirror.aspectRatio.value = width.toFloat() / height },
            { extended.session.sendMessage(target, ExtendDisplay, ExtendKeyframe) },
        )
        video.surface = surface
        receiver = video
        Thread({ video.run(stream) }, "extend-display").apply { isDaemon = true }.start()
    }

    companion object {
        /** Video-only FLV file header and the first (zero) previous-tag size, as LinkController's. */
        val STREAM_PREAMBLE = byteArrayOf(70, 76, 86, 1, 1, 0, 0, 0, 9, 0, 0, 0, 0)
    }
}
