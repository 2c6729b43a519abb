package throttle

import app.remote.now as CurrentTimeRef2
import app.remote.DisplaySize as HomeAction
import app.remote.RemoteMessages
import a9.PeerEventHandler
import app.remote.RemoteLink as LinkServiceHelper
import app.androidlink.input.domain.InputEvent
import app.androidlink.input.domain.InputEventCodec
import app.androidlink.mac.Displays
import app.androidlink.mac.Forget
import app.androidlink.mac.RemoteDisplay
import app.androidlink.mac.RemoteMessageCodec
import app.androidlink.mac.StartMessage
import app.androidlink.mac.Stop
import app.db.ChannelId
import app.db.Fingerprint
import app.input.keys.LinkController
import app.remote.Subscriptions as KeyEventUtils
import app.androidlink.share.LinkManager as DeviceStore
import frames.FrameQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import messaging.sendMessage

internal class InputLinkController(
    val scope: LinkServiceHelper,
    val session: LinkController,
    val channel: FrameQueue,
    val displaySizeProvider: HomeAction,
    val store: DeviceStore,
    ) {
    val stateFlow: MutableStateFlow<State> = MutableStateFlow<State>(IdleState)
    val stateView = stateFlow.asStateFlow()

    val displaysFlow: MutableStateFlow<Set<RemoteDisplay>> =
        MutableStateFlow(emptySet())
    val displaysView = displaysFlow.asStateFlow()

    // Remembered devices keyed by fingerprint.
    val rememberedFlow: MutableStateFlow<Map<Fingerprint, RememberedDevice>> =
        MutableStateFlow(emptyMap())
    val rememberedView = rememberedFlow.asStateFlow()

    // Mac that received the latest input batch; a trailing Release batch still
    // goes there once the stream is no longer showing.
    var lastMac: String? = null

    /**
     * This when has no else, so every new State type needs a branch here.
     */
    fun macOf(state: State): String? = when (state) {
        IdleState -> null
        is ConnectingState -> state.mac
        is ChoosingState -> state.mac
        is PinState -> state.mac
        is ShowingState -> state.mac
        is StoppedState -> state.mac
    }

    /** The Mac the remote desktop's watchdog looks after: none once stopped. */
    fun targetOf(state: State): String? = if (state is StoppedState) null else macOf(state)

    val lockedFlow = MutableStateFlow(emptyList<LockedDevice>())
    val lockedView = lockedFlow.asStateFlow()

    /**
     * Both channel subscriptions use PeerBodyHandler and differ only by kind.
     */
    init {
        KeyEventUtils.retainAll(
            scope.subscribeWith(
                RemoteMessageCodec,
                RemoteMessages(this),
                ),
            scope.subscribeTo(
                ChannelId.CONTROL,
                PeerBodyHandler(
                    this,
                    KIND_ENGINE_CONTROL,
                    ),
                ),
            scope.subscribeTo(ChannelId.FRAMES, PeerBodyHandler(this, KIND_FRAMES)),
            scope.subscribeFlow(PeerEventHandler(4, this)),
            )
    }

    var active = false
    var lastReleaseMs = 0L
    // Last time any Move/Place input was sent.
    var lastMoveMs = -4611686018427387904L
    var lastTouchMs = 0L
    var lastActivityMs = 0L

    /**
     * Tells the current Mac which display to stream, how large this Android
     * renderer is and whether the view is active.
     */
    fun sendSize(displayId: Int) {
        // Without a named Mac, as in Idle, nothing is sent.
        val mac = macOf(stateFlow.value) ?: return
        scope.sendMessage(
            mac,
            RemoteMessageCodec,
            displaySizeProvider().let {
                // sound carries the active flag, so each setLocked change reaches the Mac through
                // here.
                StartMessage(
                    displayId,
                    it.first,
                    it.second,
                    active,
                )
            },
        )
    }

    /** Forgets a remembered device from the Android side and tells the Mac. */
    fun rememberDevice(mac: String) {
        // The entry is removed locally first. Forget is sent even when the device was not
        // remembered.
        rememberedFlow.value = rememberedFlow.value - Fingerprint(mac)
        scope.sendMessage(mac, RemoteMessageCodec, Forget)
    }

    /** Sends input to the showing Mac and tracks the cursor locally. */
    fun onInputEvents(events: List<InputEvent>) {
        // An empty batch sends nothing and leaves lastMac unchanged.
        if (events.isEmpty()) return
        val showing = currentShowing()
        if (showing == null) {
            // Without a showing stream only Release events are delivered, to the
            // Mac that received the latest input.
            val leasedReleases = events.filterIsInstance<InputEvent.Release>()
            val releaseTarget = lastMac
            if (leasedReleases.isNotEmpty() && releaseTarget != null) {
                scope.deliverMessage(
                    releaseTarget,
                    ChannelId.INPUT,
                    InputEventCodec.encode(leasedReleases),
                )
            }
            return
        }
        // Set before sending, so a later Release batch sent with no stream showing goes to this
        // Mac.
        lastMac = showing.mac
        scope.deliverMessage(showing.mac, ChannelId.INPUT, InputEventCodec.encode(events))
        val cursor = showing.cursor
        if (cursor != null) {
            val pointWidth = showing.display.pointWidth.toDouble()
            val pointHeight = showing.display.pointHeight.toDouble()
            // Apply the batch in order, in display points, clamped to the display.
            var x = cursor.first.toDouble() * pointWidth
            var y = cursor.second.toDouble() * pointHeight
            for (event in events) {
                when (event) {
                    is InputEvent.Move -> {
                        // Example: with 1440 points, x 1439.5 plus dx 3 clamps to 1439. A width
                        // below one point clamps to 0.
                        x = (x + event.dx).coerceIn(0.0, (pointWidth - 1.0).coerceAtLeast(0.0))
                        y = (y + event.dy).coerceIn(0.0, (pointHeight - 1.0).coerceAtLeast(0.0))
                    }

                    is InputEvent.Place -> {
                        // Place sets an absolute position from fractions and is not clamped.
                        x = event.x.toDouble() * pointWidth
                        y = event.y.toDouble() * pointHeight
                    }

                    else -> {}
                }
            }
            // Converts back to fractions. For example, x 720 on 1440 points gives 0.5.
            val finalCursor = (x / pointWidth).toFloat() to (y / pointHeight).toFloat()
            // The timestamp is set even when the cursor ends where it started, but only when a
            // cursor is tracked.
            if (events.any { it is InputEvent.Move || it is InputEvent.Place })
                lastMoveMs = CurrentTimeRef2()
            // An unchanged cursor leaves the state untouched.
            if (finalCursor == cursor) return
            stateFlow.value = showing.copy(cursor = finalCursor)
        }
    }

    /** Enters Connecting for this Mac and asks it for its displays. */
    fun startConnecting(mac: String) {
        // Locked devices are cleared before switching to the new Mac.
        lockedFlow.value = emptyList()
        // A fresh stream starts its activity window from this moment.
        lastActivityMs = CurrentTimeRef2()
        stateFlow.value = ConnectingState(mac)
        scope.sendMessage(mac, RemoteMessageCodec, Displays)
    }

    fun currentShowing(): ShowingState? = stateFlow.value as? ShowingState

    /** The session's state, set here ([stateFlow]). */
    val state get() = stateFlow

    /** The clock the PIN lockouts are read on. */
    fun clock(): Long = CurrentTimeRef2()

    /** Sends [events] to the Mac being shown ([onInputEvents]). */
    fun send(events: List<InputEvent>) = onInputEvents(events)

    /** Asks the shown Mac for its sound, or for none while [muted] ([setLocked]). */
    fun setSound(muted: Boolean) = setLocked(!muted)

    /** Starts the Mac's display [id] ([sendSize]). */
    fun selectDisplay(id: Int) = sendSize(id)

    /** Connects to the Mac [mac], heard from as of now. */
    fun connect(mac: String) {
        lastHeardAt = CurrentTimeRef2()
        startConnecting(mac)
    }

    /** Tells the Mac whether the view is active. */
    fun setLocked(value: Boolean) {
        // Repeating the current value does nothing and sends nothing.
        if (active == value) return
        active = value
        // Drop queued frames, clear the sound flag and re-send the size with
        // the new active flag.
        currentShowing()?.let {
            channel.reset()
            stateFlow.value = it.copy(sound = false)
            sendSize(it.display.id)
        }
    }

    /** Stops the active stream and tells the Mac to stop. */
    fun stop() {
        // The Mac is read before the state becomes Idle, because macOf returns null for Idle.
        val mac = macOf(stateFlow.value)
        stateFlow.value = IdleState
        session.disconnect()
        channel.reset()
        if (mac != null) scope.sendMessage(mac, RemoteMessageCodec, Stop)
    }

    // What the remote desktop's watchdog and messages keep: when the Mac was last heard and pinged.
    var lastHeardAt = 0L
    var lastPingAt = 0L
    var pinRemembered = false
    var log: (String) -> Unit = { android.util.Log.i("AndroidLink", it) }

    /**
     * These must equal PeerBodyHandler's constants, which decide how each subscribed body is
     * handled.
     */
    private companion object {
        const val KIND_ENGINE_CONTROL = 0
        const val KIND_FRAMES = 1
    }
}
