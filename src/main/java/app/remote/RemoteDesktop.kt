package app.remote

import access.message.PermissionRequest
import app.androidlink.app.CurrentTimeRef2
import android.view.Surface
import app.androidlink.app.DisplayAccess
import app.androidlink.app.MirrorState
import app.androidlink.app.RemoteScreenWatchdog
import app.androidlink.mac.AvailableMessage
import app.androidlink.mac.Keyframe
import app.display.LinkController
import app.display.QueueInputStream
import app.display.VideoReceiver
import java.util.concurrent.TimeUnit
import app.androidlink.mac.Cursor2
import app.androidlink.mac.DisplayList
import app.androidlink.mac.Displays
import app.androidlink.mac.LockedFlag
import app.androidlink.mac.PinAsk
import app.androidlink.mac.PinResult
import app.androidlink.mac.RemoteDisplay
import app.androidlink.mac.RemoteMessage
import app.androidlink.mac.RemoteMessageCodec
import app.androidlink.mac.StartedMessage
import app.androidlink.mac.Stopped
import app.db.ChannelId
import app.db.Fingerprint
import app.db.LinkPeer
import app.transport.Cancellable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import throttle.ChoosingState
import throttle.ConnectingState
import throttle.InputLinkController
import throttle.PinState
import throttle.RememberedDevice
import throttle.ShowingState
import throttle.State
import throttle.StoppedState

/** The time the remote desktop's timings are measured in. */
fun now(): Long = CurrentTimeRef2.timeRef()

/** Keeps the link subscriptions InputLinkController makes. */
object Subscriptions {
    fun retainAll(vararg subscriptions: Cancellable): List<Cancellable> = subscriptions.toList()
}

/**
 * The remote desktop on top of [remote]: the user picks a Mac ([connect]), its display list comes
 * back and a display is started, a PIN is asked for when the Mac wants one (the pad's ActionDispatcher kind 10), the
 * stream is kept alive (RemoteScreenWatchdog) and stopped ([stop]). Input lines go to the showing Mac ([send]).
 */
internal class RemoteDesktop(val remote: InputLinkController, val mirror: MirrorState, val access: DisplayAccess) {
    val state get() = remote.stateView
    private var opened: String? = null
    private var shownOn: Surface? = null

    init {
        // The session's watchdog (RemoteScreenWatchdog kind 0) runs on the main thread's clock; a PIN lockout that ran out
        // is cleared by the remote screen's session (q9/RemoteSession, ConnectionWatchdog kind 2).
        MainScope().launch(block = RemoteScreenWatchdog(remote, null, 0))
    }

    /**
     * Follows the session and the window's surface: a shown stream opens the display on the
     * window and plays once the surface is there; anything else ends the playing.
     */
    fun show(state: State, surface: Surface?) {
        val showing = (state as? ShowingState)?.takeIf { !it.reconnecting }
        if (showing == null) {
            if (remote.channel.sink != null) remote.channel.close()
            if (state !is ShowingState && opened != null) access.opened.compareAndSet(opened, null)
            return
        }
        opened = showing.mac
        access.open(showing.mac)
        if (surface !== shownOn && remote.channel.sink != null) remote.channel.close()
        shownOn = surface
        if (surface != null && remote.channel.sink == null) play(showing.mac, surface)
    }

    /**
     * The showing Mac's FRAMES bodies (queued by PeerBodyHandler while a sink is attached) follow
     * the FLV file header into a QueueInputStream that a VideoReceiver decodes onto [surface];
     * its keyframe requests go to the Mac as `remote.keyframe`. Closing the queue ends both.
     */
    private fun play(mac: String, surface: Surface) {
        val frames = remote.channel
        val sink = QueueInputStream().apply { enqueue(LinkController.STREAM_PREAMBLE) }
        frames.sink = sink
        val video = VideoReceiver(
            { _ -> },
            { width, height -> if (width > 0 && height > 0) mirror.aspectRatio.value = width.toFloat() / height },
            { remote.scope.sendMessage(mac, RemoteMessageCodec, Keyframe) },
        )
        video.surface = surface
        Thread({
            while (frames.sink === sink) frames.queue.poll(100, TimeUnit.MILLISECONDS)?.let { sink.enqueue(it) }
            sink.close()
        }, "remote-frames").apply { isDaemon = true }.start()
        Thread({ video.run(sink) }, "remote-display").apply { isDaemon = true }.start()
    }

    fun connect(mac: String) = remote.connect(mac)

    /** Starts display [index] of the listed ones on the Mac being chosen from or shown. */
    fun chooseDisplay(index: Int) {
        val display = remote.displaysView.value.elementAtOrNull(index) ?: return
        remote.sendSize(display.id)
    }

    fun stop() = remote.stop()

    /** One input line (`M dx dy`, `K ...`, ...) to the showing Mac on the INPUT channel. */
    fun send(line: String) {
        val showing = remote.currentShowing() ?: return
        remote.lastMac = showing.mac
        remote.scope.deliverMessage(showing.mac, ChannelId.INPUT, (line + "\n").encodeToByteArray())
    }
}

/**
 * The Mac's `remote.*` messages, applied to [remote]'s state (its link's changes are a9.PeerEventHandler kind 4's). Only the Mac
 * of the session counts, and anything it sends is a sign of life.
 */
internal class RemoteMessages(private val remote: InputLinkController) : (LinkPeer, RemoteMessage) -> Unit {
    override fun invoke(peer: LinkPeer, message: RemoteMessage) {
        val mac = peer.fingerprint
        val stateFlow = remote.stateFlow
        val state = stateFlow.value
        if (remote.macOf(state) != mac) return
        val now = now()
        remote.lastHeardAt = now
        when (message) {
            is DisplayList -> if (message.displays.isNotEmpty()) {
                val displays = message.displays
                remote.displaysFlow.value = displays.toSet()
                // A reconnecting stream keeps its display when it is still listed; else the only,
                // the main or the first display starts.
                val resuming = (state as? ShowingState)?.takeIf { it.reconnecting }
                val display = resuming?.let { r -> displays.firstOrNull { it.id == r.display.id } }
                    ?: displays.singleOrNull() ?: displays.firstOrNull { it.main } ?: displays.first()
                if (resuming == null) stateFlow.value = ChoosingState(mac, displays)
                remote.sendSize(display.id)
            }
            // The Mac no longer available ends the PIN pad waiting on it (with its reason, else failed).
            is AvailableMessage -> if (!message.available && state is PinState) stateFlow.value = StoppedState(mac, message.reason ?: "failed", null)
            is PinAsk -> if (state !is StoppedState && (state !is ShowingState || state.reconnecting)) {
                // The wrong count survives a repeated ask; a wait the Mac gives is a running lockout.
                val wait = message.waitMs?.takeIf { it > 0 }
                stateFlow.value = PinState(mac, null, null, wait?.let { now + it }, false, (state as? PinState)?.wrong ?: 0)
            }
            is PinResult -> if (state is PinState) {
                stateFlow.value = when (message.result) {
                    "ok" -> {
                        // A PIN sent to be remembered: the Mac now remembers this device.
                        if (remote.pinRemembered) remote.rememberedFlow.value += Fingerprint(mac) to RememberedDevice(Fingerprint(mac), Long.MAX_VALUE)
                        remote.displaysFlow.value = emptySet()
                        remote.scope.sendMessage(mac, RemoteMessageCodec, Displays)
                        ConnectingState(mac)
                    }
                    "locked" -> state.copy(
                        triesLeft = message.triesLeft ?: 0, nextWaitMs = message.waitMs,
                        lockedUntil = now + (message.waitMs ?: 0L), checking = false, wrong = state.wrong + 1,
                    )
                    else -> state.copy(
                        triesLeft = message.triesLeft, nextWaitMs = message.waitMs, lockedUntil = null,
                        checking = false, wrong = state.wrong + 1,
                    )
                }
            }
            is StartedMessage -> {
                val display = remote.displaysFlow.value.firstOrNull { it.id == message.displayId }
                    ?: RemoteDisplay(message.displayId, "", message.width, message.height, main = false)
                val resuming = (state as? ShowingState)?.takeIf { it.reconnecting }
                // The Mac started it again: the wait for it ends (no raw CONTROL body ends it: channel 0 carries only messages).
                stateFlow.value = ShowingState(
                    mac, display, message.width, message.height, false, message.audio != null, resuming?.cursor, false,
                )
            }
            is Stopped -> {
                remote.log("Remote screen: the Mac stopped it: " + message.reason)
                remote.session.disconnect()
                remote.channel.close()
                stateFlow.value = StoppedState(mac, message.reason, message.permission?.let { PermissionRequest.fromWire(it) })
            }
            is LockedFlag -> if (state is ShowingState) stateFlow.value = state.copy(locked = message.locked)
            // The Mac's cursor yields to local movement for 400 ms.
            is Cursor2 -> if (state is ShowingState && (state.cursor == null || now - remote.lastMoveMs >= 400L)) {
                stateFlow.value = state.copy(cursor = message.posX to message.posY)
            }
            else -> Unit
        }
    }
}
