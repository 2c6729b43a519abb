package screencast

import android.app.Application
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import app.androidlink.app.ProjectionConsent
import app.androidlink.link.LinkManager2
import app.androidlink.link.adapters.ScreenMirror
import app.db.ChannelId
import app.db.Fingerprint
import app.projection.ScreenEncoder
import screen.CandidateMessage
import screen.OfferMessage
import screen.ScreenMessage
import screen.ScreenMessageCodec
import screen.ScreenStop
import telemetry.Telemetry

/**
 * The phone screen mirrored to a Mac: ScreenCapture's projection role, joined on its own while
 * ScreenCapture (R8-merged with the Mac sound sync, whose parts are missing) stays out of the build.
 * A Mac's offer asks the user through the window ([ProjectionConsent.request]); the grant LinkService
 * receives ([ScreenMirror.onCapture]) captures into a virtual display "Link" whose longer side fits
 * the offer's maxSide (a multiple of 8, never upscaled), encoded at its bitrate. The Mac gets the
 * size ([CandidateMessage]), then frames on [ChannelId.SCREEN]; when the consent returns to Idle
 * (refused, Stop mirror, the projection stopped) the capture ends and the Mac is told ([ScreenStop]),
 * unless its own stop ended it.
 * Runs on [handler].
 */
class ScreenShare(
    private val context: Application,
    private val handler: Handler,
    val link: LinkManager2,
    private val consent: ProjectionConsent,
    private val mirror: ScreenMirror,
) {
    /** The Mac that asked; frames and answers go to it. */
    @Volatile var target: String? = null
    private var offer: OfferMessage? = null
    private var display: VirtualDisplay? = null
    private var encoder: ScreenEncoder? = null

    fun onMessage(peerId: String, message: ScreenMessage) {
        handler.post {
            when (message) {
                is OfferMessage -> {
                    target = peerId
                    offer = message
                    consent.request()
                }
                ScreenStop -> if (peerId == target) {
                    // The Mac ended it: nothing goes back.
                    target = null
                    mirror.stopMirroring()
                    mirror.projection().stop()
                }
                is CandidateMessage -> Unit
            }
        }
    }

    /** Captures onto the granted [projection] at the pending offer's size. */
    fun capture(projection: MediaProjection) {
        val offer = offer ?: return fail(projection)
        // The system wants a callback before a capture; a projection stopped elsewhere ends the mirror.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() = mirror.stopMirroring()
        }, handler)
        val bounds = context.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
        val screenWidth = bounds.width().coerceAtLeast(1)
        val screenHeight = bounds.height().coerceAtLeast(1)
        // E.g. 1080x2400 with maxSide 1280 gives 576x1280.
        val ratio = minOf(1f, offer.maxSide.toFloat() / maxOf(screenWidth, screenHeight))
        val width = ((screenWidth * ratio).toInt() / 8 * 8).coerceAtLeast(8)
        val height = ((screenHeight * ratio).toInt() / 8 * 8).coerceAtLeast(8)
        val encoder = try {
            ScreenEncoder(width, height, offer.bitrate) { frame ->
                target?.let { link.sendData(Fingerprint(it), ChannelId.SCREEN.number, frame) }
            }.apply { start() }
        } catch (e: Exception) {
            Log.w("ScreenCapture", "The encoder won't start at ${width}x$height", e)
            Telemetry.reportError(e, "screen.encoder_start")
            return fail(projection)
        }
        val display = try {
            projection.createVirtualDisplay(
                "Link", width, height, context.resources.displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, encoder.surface, null, handler,
            )
        } catch (e: Exception) {
            Log.w("ScreenCapture", "No virtual display for the capture", e)
            Telemetry.reportError(e, "screen.virtual_display")
            encoder.stop()
            return fail(projection)
        }
        this.offer = null
        this.encoder = encoder
        this.display = display
        target?.let { link.sendMessage(it, ScreenMessageCodec, CandidateMessage(width, height)) }
    }

    private fun fail(projection: MediaProjection) {
        projection.stop()
        mirror.stopMirroring()
    }

    /** The consent is Idle again: a pending offer or a running capture ends, and the Mac is told. */
    fun onIdle() {
        val asked = offer != null || encoder != null
        offer = null
        display?.release()
        display = null
        encoder?.stop()
        encoder = null
        val peer = target ?: return
        target = null
        if (asked) link.sendMessage(peer, ScreenMessageCodec, ScreenStop)
    }
}
