/*
 * Wraps one WebRTC peer connection for a call. It builds the connection from the given ICE servers
 * and adds a send-only video transceiver and a send-receive audio transceiver when first needed.
 * It then feeds a Camera2 capturer and a microphone track into them. The offer/answer exchange
 * runs in suspending functions that wait on SDP callbacks. Camera, microphone, audio and ICE calls
 * run under one lock and return early once the session is closed. close tears everything down
 * once, restores audio routing and reports to the listener outside the lock.
 */
package peer

import android.content.Context
import android.media.AudioManager
import app.db.IceServer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import peerapi.PeerSessionApi
import remotecamera.domain.CaptureFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class PeerSession(
    private val context: Context,
    private val factory: PeerConnectionFactory,
    private val eglBase: EglBase,
    servers: List<IceServer>,
    val listener: SessionListener,
    val videoSink: ForwardingVideoSink,
    val executor: (Runnable) -> Unit,
) : PeerSessionApi {

    val peerConnection: PeerConnection

    private val cameraEvents: CameraEventsHandler
    /**
     * The camera, microphone, audio, ICE and close paths all hold this lock, so their changes to
     * the media fields below can't interleave.
     */
    internal val lock: Any = Any()
    /**
     * close sets this before it takes the lock. A locked call already running finishes first, and
     * any later call sees true and does nothing.
     */
    internal val closed = AtomicBoolean(false)
    private val audioManager = context.getSystemService(AudioManager::class.java)!!

    private var surfaceHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var videoSender: RtpSender? = null
    private var audioSender: RtpSender? = null
    private var cameraCapturer: CameraVideoCapturer? = null
    private var cameraId: String? = null
    private var localVideoTrack: VideoTrack? = null
    private var audioSource: AudioSource? = null
    private var localAudioTrack: AudioTrack? = null
    var remoteVideoTrack: VideoTrack? = null
    var remoteAudioTrack: AudioTrack? = null
    /**
     * Whether remote audio playback is on. It is combined with the microphone state to decide the
     * speakerphone.
     */
    internal var audioEnabled = false
    /**
     * The value last applied to AudioManager, so setSpeakerphone only touches it when the wanted
     * state changes.
     */
    private var speakerOn = false

    init {
        // Username and credential are optional per server. Each server becomes one WebRTC
        // IceServer with all its URLs.
        val iceList = servers.map { spec ->
            val builder = PeerConnection.IceServer.builder(spec.urls)
            spec.username?.let { builder.setUsername(it) }
            spec.credential?.let { builder.setPassword(it) }
            builder.createIceServer()
        }
        val configuration = PeerConnection.RTCConfiguration(iceList)
        // Unified Plan is the semantics under which addTransceiver and the transceivers list below
        // are used.
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        peerConnection = factory.createPeerConnection(configuration, CallPeerObserver(this))
            ?: error("no peer connection")
        cameraEvents = CameraEventsHandler(this)
    }

    override fun setCamera(cameraId: String?, preset: CaptureFormat?): Boolean = synchronized(lock) {
        if (closed.get()) return false
        ensureSenders()
        // A null id or preset turns the camera off. The capturer is stopped and disposed, but the
        // track and sender stay, only disabled, so a later call restarts capture into the same
        // track.
        if (cameraId == null || preset == null) {
            cameraCapturer?.let { capturer ->
                runCatching { capturer.stopCapture() }
                runCatching { capturer.dispose() }
            }
            cameraCapturer = null
            this.cameraId = null
            localVideoTrack?.setEnabled(false)
            return true
        }
        // Any exception, such as the error thrown by startCapture for an unknown camera, makes the
        // result false. Fields set before the exception keep their values.
        runCatching {
            val capturer = cameraCapturer
            if (capturer == null) {
                startCapture(cameraId, preset)
            } else if (cameraId != this.cameraId) {
                capturer.switchCamera(null, cameraId)
                capturer.changeCaptureFormat(preset.width, preset.height, preset.framerate)
            } else {
                capturer.changeCaptureFormat(preset.width, preset.height, preset.framerate)
            }
            this.cameraId = cameraId
            localVideoTrack?.setEnabled(true)
            // Only the maximum send bitrate is given, taken from the preset.
            peerConnection.setBitrate(null, null, preset.maxBitrate)
        }.isSuccess
    }

    override fun setMicrophoneEnabled(enabled: Boolean): Boolean = synchronized(lock) {
        if (closed.get()) return false
        // Before any transceiver exists the sender is null, so ensureSenders creates one. It is
        // still null only if that did not work.
        val sender = audioSender ?: run {
            ensureSenders()
            audioSender ?: return false
        }
        if (enabled) {
            // The source and track are created on the first enable and reused afterwards.
            // Disabling just detaches the track from the sender. Passing false keeps ownership
            // here, so close disposes them.
            val source = audioSource ?: factory.createAudioSource(MediaConstraints()).also { audioSource = it }
            val track = localAudioTrack ?: factory.createAudioTrack("microphone", source).also { localAudioTrack = it }
            track.setEnabled(true)
            sender.setTrack(track, false)
        } else {
            sender.setTrack(null, false)
        }
        // The speaker stays on while either the microphone or remote audio is on. For example,
        // turning the mic off while audioEnabled is true leaves it on.
        setSpeakerphone(enabled || audioEnabled)
        return true
    }

    override fun setAudioEnabled(enabled: Boolean) {
        synchronized(lock) {
            if (closed.get()) return
            audioEnabled = enabled
            remoteAudioTrack?.setEnabled(enabled)
            // A non-null sender track means the microphone is currently attached.
            setSpeakerphone(enabled || audioSender?.track() != null)
        }
    }

    override fun close(notify: Boolean?) {
        // Only the first call passes. Repeated calls return without touching anything or
        // notifying.
        if (!closed.compareAndSet(false, true)) return
        synchronized(lock) {
            setSpeakerphone(false)
            cameraCapturer?.let { capturer ->
                runCatching { capturer.stopCapture() }
                runCatching { capturer.dispose() }
            }
            cameraCapturer = null
            cameraId = null
            // The shared sink outlives the session in the factory's map, so it is detached and its
            // target cleared.
            runCatching { remoteVideoTrack?.removeSink(videoSink) }
            videoSink.target = null
            // Each release is wrapped separately so one failure doesn't skip the rest. The
            // connection goes first, then the tracks, then the sources and helper.
            runCatching { peerConnection.dispose() }
            runCatching { localVideoTrack?.dispose() }
            runCatching { localAudioTrack?.dispose() }
            runCatching { videoSource?.dispose() }
            runCatching { surfaceHelper?.dispose() }
            runCatching { audioSource?.dispose() }
        }
        // Runs outside the lock. A null value means no callback; otherwise the value is passed
        // through as the failure flag.
        notify?.let { failed ->
            listener(failed)
        }
    }

    /**
     * Adding the transceivers first makes the offer carry a video and an audio section.
     */
    suspend fun createOffer(): String {
        synchronized(lock) {
            ensureSenders()
        }
        return createLocalDescription { observer -> peerConnection.createOffer(observer, MediaConstraints()) }
    }

    /**
     * The remote offer is applied first, because its transceivers only appear in the list after
     * that.
     */
    suspend fun createAnswer(offerSdp: String): String {
        suspendCancellableCoroutine<Unit> { continuation ->
            peerConnection.setRemoteDescription(
                SdpResultObserver(continuation, 3),
                SessionDescription(SessionDescription.Type.OFFER, offerSdp),
            )
        }
        // Audio transceivers from the remote offer are switched to send and receive.
        synchronized(lock) {
            peerConnection.transceivers.forEach { transceiver ->
                if (transceiver.mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
                    transceiver.direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    // If the offer has several audio sections, the last one's sender wins.
                    // setMicrophoneEnabled uses this sender.
                    audioSender = transceiver.sender
                }
            }
        }
        return createLocalDescription { observer -> peerConnection.createAnswer(observer, MediaConstraints()) }
    }

    /**
     * Completes an exchange started by createOffer by applying the remote answer.
     */
    suspend fun setRemoteAnswer(answerSdp: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            peerConnection.setRemoteDescription(
                SdpResultObserver(continuation, 3),
                SessionDescription(SessionDescription.Type.ANSWER, answerSdp),
            )
        }
    }

    fun addIceCandidate(candidate: String, sdpMLineIndex: Int?, sdpMid: String?) {
        synchronized(lock) {
            if (closed.get()) return
            // A missing mid or line index falls back to "0" and 0.
            peerConnection.addIceCandidate(IceCandidate(sdpMid ?: "0", sdpMLineIndex ?: 0, candidate))
        }
    }

    private fun ensureSenders() {
        // Both senders are assigned together, so checking videoSender alone makes repeat calls
        // no-ops. Callers hold the lock.
        if (videoSender != null) return
        val sendOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
        val recvSend = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
        videoSender = peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, sendOnly).sender
        audioSender = peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, recvSend).sender
    }

    private fun startCapture(cameraId: String, preset: CaptureFormat) {
        val enumerator = Camera2Enumerator(context)
        // The video source and texture helper are reused when capture restarts after the camera
        // was turned off.
        val source = videoSource ?: factory.createVideoSource(false).also { videoSource = it }
        val helper = surfaceHelper ?: SurfaceTextureHelper.create("cameras", eglBase.eglBaseContext).also {
            surfaceHelper = it
        }
        // This error is caught by setCamera's runCatching and becomes a false result.
        val capturer = enumerator.createCapturer(cameraId, cameraEvents) ?: error("no camera $cameraId")
        capturer.initialize(helper, context, source.capturerObserver)
        capturer.startCapture(preset.width, preset.height, preset.framerate)
        cameraCapturer = capturer
        // The track is created and attached once. Later restarts feed the same source, so the
        // sender keeps its track.
        if (localVideoTrack == null) {
            val track = factory.createVideoTrack("camera", source)
            videoSender?.setTrack(track, false)
            localVideoTrack = track
        }
    }

    private fun setSpeakerphone(enabled: Boolean) {
        // Unchanged requests return early, so AudioManager is only written on a real change.
        if (enabled == speakerOn) return
        speakerOn = enabled
        // Communication mode is used while the speaker is on, and normal mode otherwise.
        audioManager.mode = if (enabled) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = enabled
    }

    suspend fun awaitStats(): List<Any?> {
        // Waits up to 1000 ms for the report. On timeout the result is an empty list; otherwise it
        // holds every raw stats entry.
        val rtt = withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine<List<Any?>> { continuation ->
                peerConnection.getStats { report -> continuation.resume(report.statsMap.values.toList()) }
            }
        }
        return rtt.orEmpty()
    }

    /**
     * Creates the description, sets it as local, and awaits both steps. It returns the SDP text to
     * send to the remote side.
     */
    private suspend fun createLocalDescription(
        creator: ((SdpObserver) -> Unit),
    ): String {
        val description = suspendCancellableCoroutine<SessionDescription> { continuation ->
            creator(SdpResultObserver(continuation, 2))
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            peerConnection.setLocalDescription(SdpResultObserver(continuation, 3), description)
        }
        return description.description
    }
}
