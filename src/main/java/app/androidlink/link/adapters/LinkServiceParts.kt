package app.androidlink.link.adapters

import android.content.Intent
import app.androidlink.support2.AppHelper
import app.androidlink.capture.StartConfig
import app.androidlink.link.LinkHost
import capture.CaptureConsent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sa.DeviceStats
import sa.VideoStats
import screencast.ScreenCapture

// The parts of the program LinkService reads, under the names it reads them.

val DeviceStats.roundTrip: Double? get() = roundTripMs
val DeviceStats.networkType get() = network
val DeviceStats.reachability get() = route
fun DeviceStats.path() = buildRoute()
fun DeviceStats.health() = qualityLevel()
val VideoStats.frameRate: Double? get() = fps
val VideoStats.bitrate: Double get() = mbps

/**
 * The phone screen mirrored to a Mac, as the notification sees it: [state] is the [capture]'s
 * projection state, [mirroring] true while it captures. [onProjectionResult] takes the grant
 * LinkService received (null drops it) to [ScreenCapture.startCapture].
 */
class ScreenMirror(private val capture: ScreenCapture) {
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<CaptureConsent> = (capture.state as AppHelper).primaryState as StateFlow<CaptureConsent>
    @Suppress("UNCHECKED_CAST")
    val mirroring: StateFlow<Boolean> = capture.sharingState as StateFlow<Boolean>

    fun onProjectionResult(data: Intent?, resultCode: Int) = capture.startCapture(data, resultCode)

    /** Tells the Mac the mirror ends. */
    fun stopMirroring() = capture.requireShare().stopSharing()

    /** The running projection; stopping it ends the capture. */
    fun projection(): Projection = Projection { capture.stopCapture() }

    fun interface Projection {
        fun stop()
    }
}

/**
 * The phone camera the Mac uses: [selectedCamera] is what the Mac asked for, [serving] true while
 * it is served; [serve] and [stop] run the camera's own start and stop ([onServe], [onStop]).
 */
class CameraServing {
    @Volatile var selectedCamera: StartConfig? = null
    @Volatile var serving = false
    var onServe: ((StartConfig) -> Unit)? = null
    var onStop: (() -> Unit)? = null

    fun serve(config: StartConfig) {
        onServe?.invoke(config)
    }

    fun stop() {
        serving = false
        selectedCamera = null
        onStop?.invoke()
    }
}

/**
 * Which Mac's display is extended onto this device: [session] carries the commands,
 * [offerPresentation] is true while one is extended ([markExtended] by the display, [clearExtended]).
 */
class ExtendedDisplay(val session: LinkHost) {
    val offerPresentation = MutableStateFlow(false)
    @Volatile private var extended: String? = null

    fun extendedFingerprint(): String? = extended

    fun markExtended(fingerprint: String) {
        extended = fingerprint
        offerPresentation.value = true
    }

    fun clearExtended(fingerprint: String) {
        if (extended == fingerprint) extended = null
        offerPresentation.value = extended != null
    }
}

