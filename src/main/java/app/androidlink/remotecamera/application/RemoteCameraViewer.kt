package app.androidlink.remotecamera.application

import app.androidlink.link.LinkHost
import app.db.LinkPeer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import peer.CurrentTimeSupplier
import remotecamera.domain.CameraMessageCodec
import remotecamera.domain.CaptureFormat
import remotecamera.domain.Info
import remotecamera.domain.ListCameras
import remotecamera.domain.PinAsk
import remotecamera.domain.PinResult
import remotecamera.domain.RemoteCameraMessage
import remotecamera.domain.StateMessage

/** What this phone, as a viewer, knows of one other device's cameras: its [Info] and where a watch of it stands. */
data class ViewState(
    val info: Info? = null,
    val phase: RemoteCameraViewer.Phase = RemoteCameraViewer.Phase.Idle,
    val peerTalking: Boolean = false,
)

/**
 * This phone watching other devices' cameras: each linked device's `cameras.info` (what it offers) and the
 * `cameras.state`, `cameras.pinAsk` and `cameras.pinResult` of a watch of it, kept per device fingerprint in [state].
 */
class RemoteCameraViewer(private val host: LinkHost) {
    /** Where a watch of one device stands. */
    sealed interface Phase {
        data object Idle : Phase
        data object Connecting : Phase
        /** The device asks for its PIN; [expiresAt] is when a lockout ends, [freeze] its length. */
        data class Pin(val triesLeft: Int?, val window: Long, val error: Int, val expiresAt: Long?, val freeze: Long?, val busy: Boolean) : Phase
        data class Live(
            val startedAt: Long,
            val expiresAt: Long?,
            val camera: String?,
            val video: Boolean,
            val audio: Boolean,
            val quality: CaptureFormat,
            val talking: Boolean,
            val talkAllowed: Boolean,
        ) : Phase
        data class Ended(val reason: String) : Phase
    }

    private val views = MutableStateFlow<Map<String, ViewState>>(emptyMap())
    val state: StateFlow<Map<String, ViewState>> = views.asStateFlow()

    init {
        host.subscribe<RemoteCameraMessage>(CameraMessageCodec) { peer, message -> onMessage(peer, message) }
    }

    /** Asks [peer] what cameras it offers (`cameras.list`); its `cameras.info` answers. */
    fun list(peer: LinkPeer) = host.sendMessage(peer.fingerprint, CameraMessageCodec, ListCameras)

    /** The watch of [fingerprint] is over for [reason] (its link went, or this phone became a camera). */
    fun end(fingerprint: String, reason: String) = change(fingerprint) { view ->
        if (view.phase is Phase.Idle || view.phase is Phase.Ended) view else view.copy(phase = Phase.Ended(reason), peerTalking = false)
    }

    private fun onMessage(peer: LinkPeer, message: RemoteCameraMessage) {
        val now = CurrentTimeSupplier()
        when (message) {
            is Info -> change(peer.fingerprint) { it.copy(info = message) }
            is StateMessage -> change(peer.fingerprint) { view ->
                val phase = when (message.status) {
                    "opening" -> Phase.Connecting
                    "live" -> Phase.Live(
                        startedAt = (view.phase as? Phase.Live)?.startedAt ?: now,
                        expiresAt = message.waitMs?.let { now + it },
                        camera = message.label,
                        video = message.camera,
                        audio = message.mic,
                        quality = CaptureFormat.all.find { it.id == message.quality } ?: CaptureFormat.Internet,
                        talking = message.expected,
                        talkAllowed = message.talk,
                    )
                    else -> Phase.Ended(message.reason ?: "failed")
                }
                view.copy(phase = phase, peerTalking = phase is Phase.Live && message.expected)
            }
            is PinAsk -> change(peer.fingerprint) { view ->
                val pin = view.phase as? Phase.Pin
                view.copy(phase = Phase.Pin(pin?.triesLeft, pin?.window ?: 60_000L, pin?.error ?: 0, message.ask.retryAt, message.ask.waitMs, false))
            }
            is PinResult -> change(peer.fingerprint) { view ->
                val pin = view.phase as? Phase.Pin ?: Phase.Pin(null, 60_000L, 0, null, null, false)
                val result = message.result
                view.copy(phase = when (result.result) {
                    "ok" -> Phase.Connecting
                    else -> pin.copy(triesLeft = result.triesLeft, window = result.waitMs ?: pin.window, error = pin.error + 1, expiresAt = result.retryAt, freeze = result.waitMs, busy = false)
                })
            }
            else -> Unit
        }
    }

    private fun change(fingerprint: String, block: (ViewState) -> ViewState) =
        views.update { it + (fingerprint to block(it[fingerprint] ?: ViewState())) }
}
