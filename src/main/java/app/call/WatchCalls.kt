package app.call

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import app.androidlink.link.LinkHost
import app.androidlink.remotecamera.adapters.WatchService
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.Serialization
import app.androidlink.mac.LockedUntil
import app.androidlink.mac.Wrong
import app.androidlink.mac.Pin as PinBody
import app.androidlink.mac.PinAsk as PinAskBody
import app.androidlink.mac.PinResult as PinResultBody
import remotecamera.domain.Pin
import remotecamera.domain.PinAsk
import remotecamera.domain.PinMode
import remotecamera.domain.PinResult
import remotecamera.domain.WatchSettings
import throttle.RequestLimiter
import camera.CameraInfo
import app.camera.WatchNowState
import remotecamera.domain.Info
import remotecamera.domain.ListCameras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import peer.CameraRequestNotifier
import peer.CurrentTimeSupplier
import peer.PeerSessionFactory
import peer.SessionListener
import remotecamera.domain.CameraMessageCodec
import remotecamera.domain.CaptureFormat
import remotecamera.domain.RemoteCameraMessage
import remotecamera.domain.Signal
import remotecamera.domain.StartMessage
import remotecamera.domain.StateMessage
import remotecamera.domain.StopCameras
import remotecamera.domain.ForgetCamera
import remotecamera.domain.TalkCamera
import remotecamera.domain.Update
import app.androidlink.webrtc.RtcStatsParsers
import org.webrtc.RTCStats
import app.db.Reachability
import throttle.forgetRememberedDevice
import remotecamera.domain.WatchRecord

/**
 * A Mac watching this phone (`cameras.*`), one viewer at a time, run as [CameraController] runs it
 * (that class is built, but `cameras.*` are answered here): the Mac hears "opening",
 * the user answers the full-screen request, the chime sounds, then the camera and microphone go to
 * the Mac in a WebRTC session (the phone's offer, the Mac's answer and ICE in `cameras.signal`) and
 * "live" follows once connected. A refused or unanswered request, the viewer's stop, no path in 30 s,
 * the ten-minute limit or a failed connection end it with a reason; a session that ran is recorded
 * in prefs `cameras` (`history`). The viewer may switch camera, video and audio (`cameras.update`,
 * `keepGoing` starts another ten minutes), talk back through the phone's speaker when the settings
 * allow it (`cameras.talk`) and drop its remembered PIN (`cameras.forget`); over a slow relay the
 * video stops and audio alone goes on.
 */
class WatchCalls(
    private val context: Context,
    private val host: LinkHost,
    private val notifier: CameraRequestNotifier,
    private val sessions: PeerSessionFactory,
    private val scope: CoroutineScope,
    private val limiter: RequestLimiter,
) {
    private var session: CallBuilder? = null
    private val activeState = MutableStateFlow(false)
    val active: StateFlow<Boolean> = activeState
    private val nowState = MutableStateFlow<app.camera.WatchNowState?>(null)
    /** The watch running now (the cameras screen's watching-now bar), as the viewer last heard it. */
    val now: StateFlow<app.camera.WatchNowState?> = nowState
    private val cameraModeState = MutableStateFlow(false)
    /** Camera mode (CameraModeActivity on screen): watching is open even if off, with no time limit and no chime. */
    val cameraMode: StateFlow<Boolean> = cameraModeState

    /** Turns camera mode on or off; off ends a session it let in, for [reason]. */
    fun cameraMode(on: Boolean, reason: String) = synchronized(this) {
        cameraModeState.value = on
        if (!on && session?.incoming == true) end(reason)
        refresh()
    }

    init {
        // As CameraController: the linked computers hear what this phone offers whenever the links change.
        scope.launch { host.peers.collect { refresh() } }
    }

    /** As CameraController.refreshCameraList: [info] to each linked Mac or camera peer. */
    private fun refresh() {
        for (peer in host.peers.value.filter { it.isMac() || "cameras" in it.devices }) scope.launch { publish(peer, info(peer)) }
    }

    fun onMessage(peer: LinkPeer, message: RemoteCameraMessage) = synchronized(this) {
        val current = session
        when {
            message is StartMessage -> scope.launch { admit(peer, message) }
            message is Pin -> scope.launch { publish(peer, PinResult(check(peer, message.pin))) }
            message is ForgetCamera -> scope.launch { limiter.forgetRememberedDevice(peer.fingerprint) }
            message is ListCameras -> scope.launch { publish(peer, info(peer)) }
            current == null || current.peer.fingerprint != peer.fingerprint -> Unit
            message is StopCameras -> stop("stopped")
            message is Signal -> scope.launch { onSignal(current, message) }
            message is Update -> update(current, message)
            message is TalkCamera -> talk(current, message.talk)
            else -> Unit
        }
        Unit
    }

    /** The cameras' settings (prefs `cameras`, key `settings`). */
    fun settings(): WatchSettings = runCatching {
        Serialization.json.decodeFromString(WatchSettings.serializer(), prefs.getString("settings", null)!!)
    }.getOrDefault(WatchSettings())

    /** Keeps [settings] for the next watch (the cameras screen's access switches). */
    fun saveSettings(settings: WatchSettings) {
        prefs.edit().putString("settings", Serialization.json.encodeToString(WatchSettings.serializer(), settings)).apply()
        refresh()
    }

    /** The watching-now bar's tap: the microphone off, or on again, for the running watch. */
    fun toggleAudio() {
        synchronized(this) { session?.let { update(it, Update(audio = !it.micOn)) } }
    }

    /** Whether a watch PIN is set (the limiter's state; it reads the store when first asked). */
    val pinSet: StateFlow<Boolean> = limiter.stateView.map { it.hasPin }.stateIn(scope, SharingStarted.Eagerly, false)
        .also { scope.launch { limiter.isStateLoaded() } }

    /** Sets the PIN a viewer gives to watch (the cameras screen). */
    fun savePin(pin: String) = scope.launch { limiter.savePin(pin) }

    /** As CameraController.buildState: what this phone offers [peer] (`cameras.info`, the answer to `cameras.list`). */
    private suspend fun info(peer: LinkPeer): Info {
        if (settings().access == PinMode.Nobody && !cameraMode.value) return Info("nobody")
        val caps = device.getDeviceCapabilities()
        return Info(
            access = "pin",
            cameras = caps.cameras,
            microphone = caps.microphone,
            cameraBlocked = caps.cameraBlocked,
            micBlocked = caps.micBlocked,
            busy = session != null,
            talk = settings().talk,
            cameraMode = cameraMode.value,
            pinKnown = limiter.isStateLoaded() && !limiter.isBlocked(peer.fingerprint),
        )
    }

    private val prefs get() = context.getSharedPreferences("cameras", Context.MODE_PRIVATE)
    /** As CameraController: the phone's cameras and microphone, and the settings and history it keeps. */
    private val device = app.androidlink.shared.KindTaggedHolder(context)
    private val registry = app.state.PeerRegistry(context)

    /** As CameraController: watching is off (unless in camera mode), or needs a PIN; a viewer without a pass is asked for the PIN first. */
    private suspend fun admit(peer: LinkPeer, start: StartMessage) {
        val refusal = when {
            settings().access == PinMode.Nobody && !cameraMode.value -> "off"
            !limiter.isStateLoaded() -> "no-pin"
            else -> null
        }
        if (refusal != null) return publish(peer, StateMessage("ended", refusal))
        if (limiter.isBlocked(peer.fingerprint)) {
            val until = limiter.getStoredValue(peer.fingerprint)
            return publish(peer, PinAsk(PinAskBody(until, until?.let { (it - CurrentTimeSupplier()).coerceAtLeast(0L) })))
        }
        synchronized(this) { if (session != null) publish(peer, StateMessage("ended", "busy")) else start(peer, start) }
    }

    /** A viewer's PIN: five wrong ones in a row lock it out for a while that grows with each lockout. */
    private suspend fun check(peer: LinkPeer, pin: PinBody): PinResultBody = when (val result = limiter.acquire(peer.fingerprint, pin.pin, pin.remember)) {
        is Wrong -> PinResultBody("wrong", triesLeft = result.triesLeft, waitMs = result.nextWaitMs)
        is LockedUntil -> PinResultBody("locked", retryAt = result.until, waitMs = (result.until - CurrentTimeSupplier()).coerceAtLeast(0L))
        else -> PinResultBody("ok")
    }

    private fun start(peer: LinkPeer, start: StartMessage) {
        val call = CallBuilder(peer, CurrentTimeSupplier(), cameraMode.value)
        call.label = start.cameraId ?: device.getDeviceCapabilities().cameras.firstOrNull()?.id
        call.cameraOn = start.video && call.label != null
        call.micOn = start.mic
        call.quality = CaptureFormat.Full
        // Outside camera mode a session is limited to ten minutes.
        call.waitUntil = if (call.incoming) null else CurrentTimeSupplier() + 600_000L
        session = call
        activeState.value = true
        refresh()
        publish(call)
        call.job = scope.launch { open(call) }
    }

    private suspend fun open(call: CallBuilder) {
        val accepted = notifier.awaitCallReply(CameraInfo(call.peer.name, video = call.cameraOn, audio = call.micOn)) { stop("ended") }
        synchronized(this) {
            if (session !== call) return
            if (!accepted) return stop("not-shown")
            context.startForegroundService(Intent(context, WatchService::class.java))
        }
        if (settings().chime && !call.incoming) runCatching { RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play() }
        val listener = listener(call)
        try {
            val media = sessions.createSession(call.peer.fingerprint, emptyList(), listener)
            call.mediaState = media
            call.started = true
            if (call.cameraOn && media.setCamera(call.label, call.quality)) call.cameraStarted = true
            if (call.micOn && media.setMicrophoneEnabled(true)) call.micStarted = true
            val offer = media.createOffer()
            synchronized(this) { if (session === call) listener.offered(Signal("offer", offer)) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            synchronized(this) { if (session === call) stop("failed") }
            return
        }
        scope.launch {
            delay(30_000)
            synchronized(this@WatchCalls) { if (session === call && !call.connected) stop("no-path") }
        }
        while (session === call) {
            delay(5_000)
            synchronized(this) { if (session === call && CurrentTimeSupplier() >= (call.waitUntil ?: Long.MAX_VALUE)) stop("time") }
            val path = RtcStatsParsers.pathStats.parse(call.mediaState?.awaitStats().orEmpty().filterIsInstance<RTCStats>()) ?: continue
            // As CameraController: the path's kind and send room (bits per second) give the format.
            val mode = CaptureFormat.resolveMode(path.route, path.sendRoomBps?.div(8))
            // As CameraController: with watching over the internet off, a path that leaves the local network ends it.
            val offPath = !settings().overInternet && (path.route == Reachability.Internet || path.route == Reachability.Relayed)
            synchronized(this) {
                if (session === call && offPath) end("internet-off")
                else if (session === call && mode != call.quality) { call.quality = mode; update(call, Update()) }
            }
        }
    }

    /** The viewer's `cameras.update`: another camera, video or audio on or off, or ten minutes more. */
    private fun update(call: CallBuilder, update: Update) {
        update.camera?.let { call.label = it }
        update.video?.let { call.cameraOn = it && call.label != null }
        update.audio?.let { call.micOn = it }
        if (update.keepGoing && !call.incoming) call.waitUntil = CurrentTimeSupplier() + 600_000L
        call.mediaState?.let { media ->
            val video = call.cameraOn && call.quality != CaptureFormat.Audio
            // As CameraController: what fails to start is off.
            if (!media.setCamera(call.label.takeIf { video }, call.quality.takeIf { video })) call.cameraOn = false else if (video) call.cameraStarted = true
            if (!media.setMicrophoneEnabled(call.micOn)) call.micOn = false else if (call.micOn) call.micStarted = true
        }
        publish(call)
    }

    /** The viewer's `cameras.talk`: its voice on the phone's speaker, if the settings allow talking back. */
    private fun talk(call: CallBuilder, talk: Boolean) {
        call.talking = talk && settings().talk
        call.mediaState?.setAudioEnabled(call.talking)
        publish(call)
    }

    private fun listener(call: CallBuilder) = object : SessionListener {
        /** The candidates found before the offer went out: they follow it. */
        private var held: MutableList<Signal>? = mutableListOf()

        fun offered(offer: Signal) {
            publish(call.peer, offer)
            held?.forEach { publish(call.peer, it) }
            held = null
        }

        override fun startSync(connected: Boolean) {
            synchronized(this@WatchCalls) {
                if (session !== call) return
                call.connected = connected
                publish(call)
            }
        }

        override fun sendCandidate(sdp: String, mid: String?, index: Int?) {
            val candidate = Signal("ice", candidate = sdp, mid = mid, line = index)
            synchronized(this@WatchCalls) { if (session === call) held?.add(candidate) ?: publish(call.peer, candidate) }
        }

        override fun invoke(failed: Boolean) {
            if (session === call && failed) stop("failed")
        }
    }

    private suspend fun onSignal(call: CallBuilder, signal: Signal) {
        val media = call.mediaState ?: return
        when (signal.type) {
            "answer" -> runCatching { media.setRemoteAnswer(signal.sdp ?: return) }
                .onFailure { synchronized(this) { if (session === call) stop("failed") } }
            "ice" -> media.addIceCandidate(signal.candidate ?: return, signal.sdpMLineIndex, signal.sdpMid)
        }
    }

    /** Ends the running session for [reason]: the media and the service stop, the viewer is told, the history keeps it. */
    fun stop(reason: String) {
        synchronized(this) { end(reason) }
    }

    private fun end(reason: String) {
        val call = session ?: return
        session = null
        call.job?.cancel()
        call.mediaState?.let { runCatching { it.close() } }
        notifier.callState.value = null
        context.stopService(Intent(context, WatchService::class.java))
        // The PIN's pass is used up.
        limiter.launchSync(Fingerprint(call.peer.fingerprint))
        if (call.started) registry.addWatchRecords(listOf(WatchRecord(call.peer.label, call.startedAt, CurrentTimeSupplier(), call.cameraStarted, call.micStarted, reason)))
        // After the record, so a screen that reads the history on this change finds it.
        activeState.value = false
        nowState.value = null
        publish(call.peer, StateMessage("ended", reason))
        refresh()
    }

    /** The watches so far, newest last (prefs `cameras`, key `history`). */
    fun history(): List<WatchRecord> = runCatching {
        val json = prefs.getString("history", null) ?: "[]"
        Serialization.json.decodeFromString(ListSerializer(WatchRecord.serializer()), json)
    }.getOrDefault(emptyList())

    private fun publish(call: CallBuilder) = publish(
        call.peer.also { nowState.value = WatchNowState(it.name, call.cameraOn && call.quality != CaptureFormat.Audio, call.micOn) },
        StateMessage(
            status = if (call.connected) "live" else "opening",
            label = call.label,
            camera = call.cameraOn,
            mic = call.micOn,
            quality = call.quality.wireName,
            waitMs = call.waitUntil?.let { (it - CurrentTimeSupplier()).coerceAtLeast(0L) },
            expected = call.talking,
            talk = settings().talk,
        ),
    )

    private fun publish(peer: LinkPeer, message: RemoteCameraMessage) {
        host.sendMessage(peer.fingerprint, CameraMessageCodec, message)
    }
}
