/*
 * Serves this device's cameras and microphone to linked peers on request. Messages decoded by
 * CameraMessageCodec are routed to handlers that check the access setting, the PIN limiter, device
 * capabilities and the network route, then create at most one session at a time. A session waits
 * for the local indicator to be accepted, then starts a foreground service, builds a peer
 * connection, sends its offer and watches the path until stop tears it down. The single `session`
 * field is the shared state: callbacks compare their session to it by identity and do nothing once
 * it has been stopped or replaced.
 */
package app.call

import android.content.Intent
import android.media.RingtoneManager
import app.androidlink.remotecamera.adapters.WatchService
import lockout.Allowed
import app.androidlink.mac.LockedUntil
import app.androidlink.mac.Wrong
import app.androidlink.mac.Pin
import app.androidlink.mac.PinAsk as PinAskBody
import app.androidlink.mac.PinResult
import peer.CameraRequestNotifier
import peer.CurrentTimeSupplier
import peer.PeerSession
import peer.PeerSessionFactory
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.Reachability
import app.androidlink.webrtc.RtcStatsParsers
import camera.CameraInfo as CameraStatus
import app.androidlink.link.LinkManager2
import app.logging.Logger2
import app.androidlink.link.LinkHost
import throttle.RequestLimiter
import remotecamera.domain.Info as CallInfo
import remotecamera.domain.PinMode as CameraAccess
import remotecamera.domain.CameraMessageCodec
import remotecamera.domain.CaptureFormat
import remotecamera.domain.PinAsk as LockStatus
import remotecamera.domain.PinResult as PinAsk
import remotecamera.domain.RemoteCameraMessage
import remotecamera.domain.Signal
import remotecamera.domain.StartMessage
import remotecamera.domain.StateMessage
import remotecamera.domain.WatchRecord
import remotecamera.domain.ListCameras
import remotecamera.domain.ForgetCamera
import remotecamera.domain.StopCameras
import remotecamera.domain.TalkCamera
import throttle.forgetRememberedDevice
import app.androidlink.shared.KindTaggedHolder
import app.state.PeerRegistry
import app.sync2.IceServerSource as SessionStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Peers receive the camera list again whenever the peer list, the settings or pinState change.
 */
class CameraController(
    private val services: LinkManager2,
    private val preferences: KindTaggedHolder,
    private val cameraSource: PeerSessionFactory,
    private val cameraDevice: CameraRequestNotifier,
    private val sharedState: PeerRegistry,
    private val callRepository: RequestLimiter,
    private val ice: SessionStore,
    @JvmField val scope: CoroutineScope,
    private val logger: Logger2,
) {
    /**
     * The only active session, or null. onStartRequest sets it and stop clears it before any
     * teardown step.
     */
    internal var session: CallBuilder? = null
    /**
     * Status for the local on-screen indicator; null while no accepted session is showing.
     */
    private val indicatorState = MutableStateFlow<CameraStatus?>(null)
    val indicatorFlow: StateFlow<CameraStatus?> = indicatorState.asStateFlow()
    /**
     * When true, camera mode is on: requests are let through even if access is Nobody, and
     * sessions get no ten-minute limit.
     */
    val pinState = MutableStateFlow(false)
    val pinFlow: StateFlow<Boolean> = pinState.asStateFlow()

    init {
        listOf(
            LinkHost.subscribe(services, CameraMessageCodec) { peer: LinkPeer, message: RemoteCameraMessage ->
                scope.launch {
                    // Each message is handled in its own coroutine. Signal and TalkCamera are
                    // ignored unless they come from the peer of the current session, and
                    // StopCameras from any other peer is ignored.
                    when (message) {
                        is StartMessage -> onStartRequest(peer, message)
                        is Signal -> session?.takeIf { it.peer.id == peer.id }?.let { onSignal(it, message) }
                        is remotecamera.domain.Pin -> startSession(peer, message.pin)
                        is ListCameras -> publish(peer, buildState(peer))
                        is ForgetCamera -> callRepository.forgetRememberedDevice(peer.id)
                        is StopCameras -> if (session?.peer?.id == peer.id) stop("stopped")
                        is TalkCamera -> session?.takeIf { it.peer.id == peer.id }?.let { setMicEnabled(it, message.talk) }
                        else -> Unit
                    }
                }
            },
            scope.launch { services.peers.collect { refreshCameraList() } },
        )
        // A change to the settings or to pinState can change what buildState reports, so every
        // eligible peer is sent fresh state.
        scope.launch { sharedState.settings.collect { refreshCameraList() } }
        scope.launch { pinState.collect { refreshCameraList() } }
    }

    /** Camera mode [on] or off; off ends a session it let in, for [reason] (TrackStateJob). */
    suspend fun trackState(on: Boolean, reason: String) = TrackStateJob(this, on, reason, null).invoke(scope)

    /**
     * Peers that have been sent state once while pinState was on; they get pinKnown and skip the
     * lock check in onStartRequest.
     */
    private val notifiedCalls = mutableSetOf<Fingerprint>()

    /**
     * Answers a PIN from a peer by sending a PinAsk with the limiter's verdict.
     */
    suspend fun startSession(peer: LinkPeer, pin: Pin) {
        val settings = sharedState.settings.value
        // With access Nobody and camera mode off, no PIN is checked and the peer is told the
        // feature is off.
        if (settings.access == CameraAccess.Nobody && !pinState.value) {
            publish(peer, StateMessage("ended", "off"))
            return
        }
        val result = when (val locked = callRepository.acquire(peer.id, pin.pin, pin.remember)) {
            Allowed -> PinResult("ok")
            is Wrong -> PinResult("wrong", triesLeft = locked.triesLeft, waitMs = locked.nextWaitMs)

            is LockedUntil -> {
                val until = locked.until
                // The remaining wait is clamped at zero: for example, until = 10_000 and now =
                // 12_000 gives -2_000, so 0 is sent.
                val wait = until - CurrentTimeSupplier()
                val rem = if (wait < 0L) 0L else wait
                PinResult("locked", retryAt = until, waitMs = rem)
            }
            else -> PinResult("ok")
        }
        publish(peer, PinAsk(result))
    }

    /**
     * Reports a stored lock time for the peer together with the remaining wait, clamped at zero;
     * without a stored value both fields are null.
     */
    internal suspend fun checkLock(peer: LinkPeer): LockStatus {
        val until = callRepository.getStoredValue(peer.id)
        if (until != null) {
            val wait = until - CurrentTimeSupplier()
            val rem = if (wait < 0L) 0L else wait
            return LockStatus(PinAskBody(until, rem))
        }
        return LockStatus(PinAskBody(null, null))
    }

    /**
     * Only peers that are Macs or that list "cameras" among their devices are sent the list.
     */
    fun refreshCameraList() {
        for (peer in services.peers.value.filter { it.isMac() || "cameras" in it.devices }) publish(peer, buildState(peer))
    }

    /**
     * Ends the active session for [reason]. A second call returns at once because session is
     * already null.
     */
    fun stop(reason: String) {
        val active = session ?: return
        val peer = active.peer
        // Cleared before teardown so that callbacks fired while closing see a different session,
        // and a nested stop returns early.
        session = null
        active.job?.cancel()
        // Errors while closing are swallowed so that the service, the indicator and the peer are
        // still dealt with.
        active.mediaState?.let { runCatching { it.close() } }
        cameraDevice.callState.value = null
        val context = cameraDevice.context
        context.stopService(Intent(context, WatchService::class.java))
        indicatorState.value = null
        callRepository.launchSync(Fingerprint(peer.id))
        // Only sessions that reached media setup in open (started) leave a watch record; sessions
        // rejected at the indicator do not.
        if (active.started) {
            val record = WatchRecord(
                peer.label,
                active.startedAt,
                CurrentTimeSupplier(),
                active.cameraStarted,
                active.micStarted,
                reason,
                active.incoming,
            )
            sharedState.addWatchRecords(listOf(record))
        }
        // The peer is told why the session ended, then every peer is sent state again, since busy
        // has changed.
        publish(peer, StateMessage("ended", reason))
        refreshCameraList()
    }

    /**
     * Builds the capability report for one peer. With access Nobody and camera mode off everything
     * is reported empty and false.
     */
    fun buildState(peer: LinkPeer): CallInfo {
        val access = sharedState.settings.value
        val talkOn = pinState.value
        if (access.access == CameraAccess.Nobody && !talkOn) {
            return CallInfo(
                access = "nobody",
                cameras = emptyList(),
                microphone = false,
                cameraBlocked = null,
                micBlocked = null,
                busy = false,
                talk = false,
                cameraMode = false,
                pinKnown = false,
            )
        }
        val caps = preferences.getDeviceCapabilities()
        // busy is true while any session exists, not only one with this peer; pinKnown needs
        // camera mode on and the peer already in notifiedCalls.
        return CallInfo(
            access = if (access.access == CameraAccess.Nobody) "nobody" else "pin",
            cameras = caps.cameras,
            microphone = caps.microphone,
            cameraBlocked = caps.cameraBlocked,
            micBlocked = caps.micBlocked,
            busy = session != null || caps.busy,
            talk = access.talk,
            cameraMode = talkOn,
            pinKnown = talkOn && Fingerprint(peer.id) in notifiedCalls,
        )
    }

    fun publish(peer: LinkPeer, message: RemoteCameraMessage) {
        LinkHost.sendMessage(services, peer.id, CameraMessageCodec, message)
    }

    /**
     * Runs after the session has been created: it asks the user through the indicator, then sets
     * up media. Every step after a suspension checks that the session is still current.
     */
    internal suspend fun open(cameraSession: CallBuilder) {
        // Anything other than cancellation is treated as not shown; cancellation is rethrown so
        // that stop cancelling the job still ends this coroutine.
        val shown = try {
            cameraDevice.awaitCallReply(toStatus(cameraSession)) { stop("not-shown") }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("Cameras: the indicator failed: $e")
            false
        }
        // The session may have been stopped or replaced while the reply was pending; in that case
        // there is nothing more to do here.
        if (session !== cameraSession) return
        if (!shown) {
            stop("not-shown")
            return
        }
        indicatorState.value = toStatus(cameraSession)
        cameraDevice.context.startForegroundService(Intent(cameraDevice.context, WatchService::class.java))
        val settings = sharedState.settings.value
        if (settings.chime && !cameraSession.incoming) runCatching {
            val ringtone =
                RingtoneManager.getRingtone(cameraDevice.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            ringtone?.play()
        }
        try {
            val reachability = pathReachability(cameraSession.peer)
            // Servers from the store are loaded only when use over the internet is allowed;
            // otherwise an empty list is passed.
            val iceServers = if (!settings.overInternet) emptyList() else ice.loadItems()
            if (session !== cameraSession) return
            cameraSession.quality = CaptureFormat.resolveMode(reachability, null)
            // The candidates found before the offer went out follow it.
            var held: MutableList<RemoteCameraMessage>? = mutableListOf()
            // Both callbacks first check that the session is still current, so late events from a
            // stopped connection change nothing.
            val connected = { up: Boolean -> if (session === cameraSession) { cameraSession.connected = up; publish(cameraSession) } }
            val failed = { if (session === cameraSession) stop("failed") }
            // While held is non-null, outgoing candidates are buffered; add returns null only
            // after held has been cleared, and then the message is sent straight away.
            val mediaState = cameraSource.create(cameraSession.peer.id, iceServers, connected, failed) { message ->
                synchronized(cameraSession) { if (held?.add(message) == null && session === cameraSession) publish(cameraSession.peer, message) }
            }
            cameraSession.mediaState = mediaState
            cameraSession.started = true
            applyFlags(cameraSession, mediaState)
            val offer = mediaState.createOffer()
            if (session === cameraSession) publish(cameraSession.peer, Signal("offer", offer))
            // Buffered candidates are sent after the offer, in arrival order, under the same lock,
            // so none can slip between the flush and the clearing of held.
            synchronized(cameraSession) { held?.forEach { if (session === cameraSession) publish(cameraSession.peer, it) }; held = null }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger("Cameras: opening failed: $e")
            if (session === cameraSession) stop("failed")
            return
        }
        // These are launched on the controller's scope, not under session.job, so cancelling job
        // in stop does not cancel them.
        scope.launch { RunCallCoroutine(1, this@CameraController, cameraSession).run() }
        scope.launch { RunCallCoroutine(0, this@CameraController, cameraSession).run() }
    }

    /**
     * Waits 30 seconds and ends the session with "no-path" if it is still current and has not
     * connected.
     */
    internal suspend fun awaitPathTimeout(cameraSession: CallBuilder) {
        delay(30_000)
        if (session === cameraSession && !cameraSession.connected) stop("no-path")
    }

    /**
     * Every 5 seconds it enforces the deadline, reads path statistics, ends the session if the
     * route leaves local links while internet use is off, and adjusts quality.
     */
    internal suspend fun monitorPath(cameraSession: CallBuilder) {
        while (session === cameraSession) {
            delay(5_000)
            if (session !== cameraSession) return
            val waitUntil = cameraSession.waitUntil
            // Because checks come every 5 seconds, a session started at T with a limit at T +
            // 600_000 ends between 600 and 605 seconds after T.
            if (waitUntil != null && CurrentTimeSupplier() >= waitUntil) {
                stop("time")
                return
            }
            // Until media exists, or when no path pair can be parsed, the loop simply waits for
            // the next tick.
            val context = cameraSession.mediaState ?: continue
            val stats = runCatching { context.awaitStats() }.getOrDefault(emptyList())
            if (session !== cameraSession) return
            val pair = RtcStatsParsers.pathStats.parse(stats.filterIsInstance<org.webrtc.RTCStats>()) ?: continue
            // An Unknown route is tolerated here, although refusalReason turns Unknown away at
            // start when internet use is off.
            if (!sharedState.settings.value.overInternet && pair.route != Reachability.SameNetwork && pair.route != Reachability.Usb && pair.route != Reachability.Unknown) {
                stop("internet-off")
                return
            }
            // The send rate is divided by eight before use, for example 800_000 becomes 100_000.
            val mode = CaptureFormat.resolveMode(pair.route, pair.sendRoomBps?.div(8))
            if (mode != cameraSession.quality) {
                cameraSession.quality = mode
                // In Audio mode the camera is switched off by passing nulls; the source is changed
                // only while cameraOn is set.
                if (cameraSession.cameraOn) context.setCamera(
                    if (mode == CaptureFormat.Audio) null else cameraSession.label,
                    if (mode == CaptureFormat.Audio) null else mode,
                )
                publish(cameraSession)
            }
        }
    }

    /**
     * Applies the requested camera and mic to new media. A failed start clears the request flag;
     * Audio quality leaves the camera off but cameraOn unchanged.
     */
    internal fun applyFlags(cameraSession: CallBuilder, mediaState: PeerSession) {
        if (cameraSession.cameraOn) {
            val mode = cameraSession.quality
            if (mode != CaptureFormat.Audio) {
                if (mediaState.setCamera(cameraSession.label, mode)) cameraSession.cameraStarted = true
                else cameraSession.cameraOn = false
            }
        }
        if (cameraSession.micOn) {
            if (mediaState.setMicrophoneEnabled(true)) cameraSession.micStarted = true
            else cameraSession.micOn = false
        }
    }

    /**
     * Pushes the session's status to both the local indicator flow and the device's call state.
     */
    fun updateCameraState(cameraSession: CallBuilder) {
        val status = toStatus(cameraSession)
        indicatorState.value = status
        cameraDevice.callState.value = status
    }

    /**
     * Sends the session's current state to its peer: "live" once connected, otherwise "opening".
     */
    fun publish(cameraSession: CallBuilder) {
        val talkOn = sharedState.settings.value.talk
        val status = if (cameraSession.connected) "live" else "opening"
        val waitUntil = cameraSession.waitUntil
        // The time left is clamped at zero, for example 1_000_000 - 1_000_500 gives 0, and is null
        // when the session has no limit.
        val waitMs = if (waitUntil != null) {
            val wait = waitUntil - CurrentTimeSupplier()
            wait.coerceAtLeast(0L)
        } else {
            null
        }
        publish(
            cameraSession.peer,
            StateMessage(
                status = status,
                label = cameraSession.label,
                camera = cameraSession.cameraOn,
                mic = cameraSession.micOn,
                quality = cameraSession.quality.wireName,
                waitMs = waitMs,
                expected = cameraSession.talking,
                talk = talkOn,
            ),
        )
    }

    /**
     * Signals that arrive before open has created media are dropped, as are types other than
     * answer and ice.
     */
    suspend fun onSignal(cameraSession: CallBuilder, signal: Signal) {
        val mediaState = cameraSession.mediaState ?: return
        when (signal.type) {
            "answer" -> {
                val sdp = signal.sdp ?: return
                try {
                    mediaState.setRemoteAnswer(sdp)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger("Cameras: the answer failed: $e")
                    if (session === cameraSession) stop("failed")
                }
            }

            "ice" -> {
                val candidate = signal.candidate ?: return
                mediaState.addIceCandidate(candidate, signal.sdpMLineIndex, signal.sdpMid)
            }
        }
    }

    /**
     * Checks run in a fixed order: refusal, then the lock unless the peer is known in camera mode,
     * then busy. Only after these is a session created and its job started.
     */
    suspend fun onStartRequest(peer: LinkPeer, start: StartMessage) {
        val refusal = refusalReason(peer, start)
        if (refusal != null) {
            logger("Cameras: ${peer.label} refused: $refusal")
            publish(peer, StateMessage("ended", refusal))
            return
        }
        val known = pinState.value && Fingerprint(peer.id) in notifiedCalls
        if (!known && callRepository.isBlocked(peer.id)) {
            publish(peer, checkLock(peer))
            return
        }
        if (session != null) {
            publish(peer, StateMessage("ended", "busy"))
            return
        }
        // add returns true only the first time, so a known peer is sent updated state with
        // pinKnown only once.
        if (pinState.value && notifiedCalls.add(Fingerprint(peer.id))) publish(peer, buildState(peer))
        val startedAt = CurrentTimeSupplier()
        val keyring = pinState.value
        val cameraSession = CallBuilder(peer, startedAt, keyring)
        // Without a requested camera the first listed one is used; with no cameras at all the
        // label stays null.
        cameraSession.label = start.cameraId ?: preferences.getDeviceCapabilities().cameras.firstOrNull()?.id
        cameraSession.cameraOn = start.video
        cameraSession.micOn = start.mic
        // Outside keyring mode a session is limited to ten minutes
        cameraSession.waitUntil = if (keyring) null else CurrentTimeSupplier() + 600_000L
        session = cameraSession
        publish(cameraSession)
        // The job is kept on the session so that stop can cancel it.
        cameraSession.job = scope.launch { RunCallCoroutine(2, this@CameraController, cameraSession).run() }
    }

    /**
     * Returns the first matching refusal reason or null. For example, video requested with no
     * cameras and no cameraBlocked gives "camera-off".
     */
    private suspend fun refusalReason(peer: LinkPeer, start: StartMessage): String? {
        val settings = sharedState.settings.value
        if (!pinState.value && settings.access == CameraAccess.Nobody) return "off"
        // Until the limiter's state is loaded every request is refused with "no-pin".
        if (!callRepository.isStateLoaded()) return "no-pin"
        val caps = preferences.getDeviceCapabilities()
        val cameras = caps.cameras
        if (session != null || caps.busy) return "busy"
        if (start.video) {
            val blocked = caps.cameraBlocked ?: if (cameras.isEmpty()) "camera-off" else null
            if (blocked != null) return blocked
        }
        if (start.mic) {
            val blocked = caps.micBlocked ?: if (!caps.microphone) "mic-off" else null
            if (blocked != null) return blocked
        }
        // A request with neither video nor mic, or naming an unknown camera, is refused with
        // "failed".
        if (!start.video && !start.mic) return "failed"
        val cameraId = start.cameraId
        if (cameraId != null && cameras.none { it.id == cameraId }) return "failed"
        // When internet use is off, only SameNetwork and Usb routes pass; Unknown is refused here.
        if (settings.overInternet) return null
        val reachability = pathReachability(peer)
        if (reachability != Reachability.SameNetwork && reachability != Reachability.Usb) return "internet-off"
        return null
    }

    /**
     * Any failure, a missing result or a missing route maps to Unknown; cancellation is rethrown.
     */
    private suspend fun pathReachability(peer: LinkPeer): Reachability = try {
        (services.connectorLinks.queryConnection(peer.id) as app.db.PathStats?)?.route ?: Reachability.Unknown
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Reachability.Unknown
    }

    /**
     * Talking turns on only if the peer asks for it and the talk setting allows it. When nothing
     * changes the state is still sent again, so the peer gets the current value.
     */
    fun setMicEnabled(callSession: CallBuilder, forward: Boolean) {
        val talkOn = forward && sharedState.settings.value.talk
        if (talkOn == callSession.talking) {
            publish(callSession)
            return
        }
        callSession.talking = talkOn
        callSession.mediaState?.setAudioEnabled(talkOn)
        updateCameraState(callSession)
        publish(callSession)
    }

    /**
     * The camera name is filled in only while cameraOn is set and the label matches a listed
     * camera; otherwise it is null.
     */
    private fun toStatus(cameraSession: CallBuilder): CameraStatus = CameraStatus(
        name = cameraSession.peer.label,
        trusted = cameraSession.incoming,
        video = cameraSession.cameraOn,
        audio = cameraSession.micOn,
        camera = cameraSession.label.takeIf { cameraSession.cameraOn }?.let { id -> preferences.getDeviceCapabilities().cameras.firstOrNull { it.id == id }?.name },
    )
}
