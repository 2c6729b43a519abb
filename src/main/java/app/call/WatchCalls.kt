package app.call

import android.content.Context
import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import peer.CurrentTimeSupplier
import remotecamera.domain.CaptureFormat
import remotecamera.domain.RemoteCameraMessage
import remotecamera.domain.Update
import remotecamera.domain.WatchSettings
import throttle.RequestLimiter
import app.state.PeerRegistry

/**
 * What [CameraController] (which runs a Mac's watch of this phone and answers the other `cameras.*`)
 * leaves to others: the viewer's `cameras.update` (another camera, video or audio on or off, or ten
 * minutes more), camera mode, the watching-now bar's microphone tap, and the settings and PIN the
 * cameras screen saves (camera/state/CameraSettingsViewModel builds what it shows).
 */
class WatchCalls(
    private val context: Context,
    val controller: CameraController,
    private val limiter: RequestLimiter,
    private val store: PeerRegistry,
    val scope: CoroutineScope,
) {
    /** Whether a viewer watches now (the request answered, the watch not ended). */
    val active: StateFlow<Boolean> = controller.indicatorFlow.map { it != null }.stateIn(scope, SharingStarted.Eagerly, false)
    /** Camera mode (CameraModeActivity on screen): watching is open even if off, with no time limit and no chime. */
    val cameraMode: StateFlow<Boolean> get() = controller.pinFlow

    /** The context WatchAccessActivity starts from (link/ActionTask kind 20). */
    val application: Context get() = context

    /** Hears, once, whether the watch-access request was granted in full (set by link/ActionTask kind 20, answered by WatchAccessActivity). */
    var modeListener: ((Boolean) -> Unit)? = null

    /** The viewer's `cameras.update` to the watch it runs. */
    fun onMessage(peer: LinkPeer, message: RemoteCameraMessage) {
        val call = controller.session ?: return
        if (message is Update && call.peer.fingerprint == peer.fingerprint) update(call, message)
    }

    /** Keeps [settings] for the next watch (the cameras screen's access switches); the linked computers hear it. */
    fun saveSettings(settings: WatchSettings) = store.saveSettings(settings)

    /** The watching-now bar's tap: the microphone off, or on again, for the running watch. */
    fun toggleAudio() {
        controller.session?.let { update(it, Update(audio = !it.micOn)) }
    }

    /** Sets the PIN a viewer gives to watch (the cameras screen). */
    fun savePin(pin: String) = scope.launch { limiter.savePin(pin) }

    /** Another camera, video or audio on or off, or ten minutes more; what fails to start is off. */
    private fun update(call: CallBuilder, update: Update) {
        update.camera?.let { call.label = it }
        update.video?.let { call.cameraOn = it && call.label != null }
        update.audio?.let { call.micOn = it }
        if (update.keepGoing && !call.incoming) call.waitUntil = CurrentTimeSupplier() + 600_000L
        // What is off stops here; what is on starts as a new watch's does (the controller's applyFlags).
        call.mediaState?.let { media ->
            if (!call.cameraOn || call.quality == CaptureFormat.Audio) media.setCamera(null, null)
            if (!call.micOn) media.setMicrophoneEnabled(false)
            controller.applyFlags(call, media)
        }
        controller.updateCameraState(call)
        controller.publish(call)
    }
}
