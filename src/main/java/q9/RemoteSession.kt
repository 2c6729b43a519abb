/*
 * Holds the mutable state of one remote-screen session and turns the client's connection state
 * into a RemoteScreenUiState published on stateView. publishState picks a screen phase from the
 * current ConnectionState, and buildState adds the title, input mode, displays, zoom snapshot and
 * keyboard state. Mutators such as setPlatform, sendKey, beginReconnect and updateSnapshot change
 * fields first and then republish. Link settings are read through scaleSource cast to LinkSettings
 * and written through inputModes.update. The init block launches watchdog kind 0, which
 * republishes whenever the client state, displays or input mode change.
 */
package q9

import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.input.domain.InputEvent
import app.messaging.model.KindComparator
import app.linksettings.LinkSettings
import input.PeerLinkController
import app.androidlink.app.HomeAction
import app.input.InputMode
import app.input.KeyCode
import app.androidlink.mac.ModifierKey
import k0.PermissionHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.platform.ServiceHolder
import picture.PictureDocument
import app.db.Fingerprint
import throttle.ChoosingState
import throttle.ConnectingState
import throttle.ConnectionState
import throttle.IdleState
import throttle.InputLinkController
import throttle.PinState
import throttle.ShowingState
import throttle.StoppedState
import app.androidlink.mac.DisplaySource
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.MacModifiers
import app.androidlink.mac.PictureZoom
import app.androidlink.mac.pinWaitTimes
import app.remote.screen.KeyboardHandle
import app.remote.screen.LoadingPhase
import app.remote.screen.MacKeyboardUiState
import app.remote.screen.PinPhase
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ScreenPhase
import app.remote.screen.ShowingPhase
import app.remote.screen.StoppedPhase
import peer.ActionAdapter
import app.devicehome.DeviceHomeActions
import app.androidlink.app.SessionClock
import app.androidlink.app.ActionDispatcher
import app.androidlink.remote.ui.RemoteScreenEvent
import access.message.PermissionRequest

internal class RemoteSession(
    val client: InputLinkController,
    val inputModes: PeerLinkController,
    val stateFlow: StateFlow<InputMode>,
    val scope: PermissionHost,
    val translator: (Fingerprint) -> Any?,
    localeSource: () -> Any?,
    val homeAction: () -> Any?,
    val lifecycle: LifecycleCoroutineScope,
    visibilitySource: () -> Any?,
    val screenSizeProvider: HomeAction,
    val scaleSource: HomeAction,
    val keyboardState: ActionAdapter
) {
    /**
     * Set by beginReconnect and cleared by watchdog kind 3 once reconnectDeadline, 12 s after the
     * start, has passed.
     */
    var reconnecting: Boolean = false
    var reconnectDeadline: Long = 0
    /**
     * Only one reconnect timer may run; beginReconnect cancels the previous job before storing the
     * new one.
     */
    var reconnectJob: Job? = null
    var menuOpen: Boolean = false
    /**
     * Published only when buildState receives isReconnecting = true, and cleared by watchdog kind
     * 1.
     */
    var pendingFrame: InputMode? = null
    var lastActivity: Long = 0
    var syncJob: Job? = null
    var paused: Boolean = false
    /**
     * Only the length of this buffer reaches the UI, as PinPhase's digit count; the digits
     * themselves are never published.
     */
    var statusText: String? = null
    var pendingCount: Int = 0
    var sessionTimeout: Int? = null
    var retryJob: Job? = null
    var macMode: Boolean = false
    var keyboardHandle: KeyboardHandle? = null
    var overrideFrame: InputMode? = null
    val stateHolder: MutableStateFlow<RemoteScreenUiState?> = MutableStateFlow(null)
    val stateView: StateFlow<RemoteScreenUiState?> = stateHolder.asStateFlow()
    /**
     * True only when the Android keyboard is chosen; buildState shows that keyboard only while a
     * display is showing.
     */
    val macFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val heldKeys: MutableStateFlow<Set<KeyCode>> = MutableStateFlow(emptySet())
    /**
     * Exposes macFlag, not heldKeys.
     */
    val heldKeysView: StateFlow<Boolean> = macFlag.asStateFlow()
    var lastSnapshot: PictureZoom = PictureZoom()
    /**
     * Holds a large negative value until the first zoom update stamps it with the session clock.
     */
    var snapshotTime: Long = -4611686018427387904L
    var lastOffset: Pair<Float, Float> = Pair(0.0f, 0.0f)
    /**
     * Each zoom reported by the PictureDocument goes through updateSnapshot, which stores it and
     * republishes.
     */
    val throttle: ServiceHolder = ServiceHolder(PictureDocument().also { it.onZoom = { zoom -> updateSnapshot(this, zoom) } })
    var inputBatch: MacModifiers = MacModifiers()
    /**
     * Both flags are read once at construction and cast to Boolean, so a source returning any
     * other type throws ClassCastException here.
     */
    var multiTouch: Boolean = localeSource() as Boolean
    val textBuffer: StringBuilder = StringBuilder()
    var shortcutsEnabled: Boolean = visibilitySource() as Boolean

    init {
        // The client receives multiTouch before the watchdog starts publishing.
        client.setLocked(multiTouch)
        lifecycle.launch(block = ConnectionWatchdog(this, 0))
    }

    fun publishState() {
        val value = client.stateView.value
        val deviceId = deviceIdOf(value)
        // Only a ShowingState passes the session's reconnecting flag through; loading and stopped
        // phases always publish isReconnecting = false, and null or IdleState publish no UI state
        // at all.
        val uiState = when (value) {
            null, IdleState -> null
            is ConnectingState, is ChoosingState -> buildState(deviceId, LoadingPhase, false)
            is ShowingState -> buildState(
                deviceId,
                ShowingPhase(value.width, value.height, value.locked, value.cursor, value.display.pointWidth, value.reconnecting),
                reconnecting
            )
            is StoppedState -> buildState(deviceId, StoppedPhase(value.reason, value.permission), false)
            is PinState -> {
                val lockedUntil = value.lockedUntil
                // Whole seconds left in the lockout, rounded up; null once it has run out
                val secondsLeft: Int? = if (lockedUntil != null) {
                    ((lockedUntil - SessionClock() + 999) / 1000).toInt().coerceAtLeast(0).takeIf { it > 0 }
                } else {
                    null
                }
                // Falls back to the first entry of pinWaitTimes when nextWaitMs is null; integer
                // division truncates, so 90000 ms shows as 1 minute.
                val minutes = ((value.nextWaitMs ?: pinWaitTimes.first()) / 60000L).toInt()
                buildState(
                    deviceId,
                    PinPhase(
                        textBuffer.length,
                        shortcutsEnabled,
                        value.triesLeft,
                        minutes,
                        value.wrong,
                        secondsLeft,
                        if (secondsLeft != null) sessionTimeout else null,
                        value.checking
                    ),
                    false
                )
            }
        }
        // The whole UI state is replaced on every call; collectors of stateView see each new
        // snapshot.
        stateHolder.value = uiState
    }

    fun releaseHeldKeys() {
        val current = inputBatch
        // Only capsLock survives the reset; every other held modifier is released.
        val cleared = MacModifiers(capsLock = current.capsLock)
        // Builds one key-up event per held key, ordered by KindComparator(7), each with timestamp
        // 0.
        val events = current.down.sortedWith(KindComparator(7)).map {
            InputEvent.MacKeystroke(false, it.keyCode, 0L)
        }
        // The session state is cleared before the events are sent. When nothing was held, no call
        // reaches the client; this method itself never republishes.
        inputBatch = cleared
        if (events.isNotEmpty()) {
            client.onInputEvents(events)
        }
    }

    fun sendKey(code: Int, text: String?) {
        var mods = 0
        for (key in heldKeys.value) {
            // ORs the modifier bits of every latched key into one mask.
            mods = mods or key.modifiers
        }
        // When any modifier is held the text is dropped, so the key arrives as a combination
        // rather than as typed characters.
        val keyText = if (mods != 0) null else text
        client.onInputEvents(listOf(InputEvent.Key(true, code, mods, keyText)))
        client.onInputEvents(listOf(InputEvent.Key(false, code, mods, null)))
        // Latched keys apply to a single key press. The state is republished only when some were
        // set.
        if (heldKeys.value.isNotEmpty()) {
            heldKeys.value = emptySet()
            publishState()
        }
    }

    fun setPlatform(choice: KeyboardChoice?) {
        // macFlag is true only for Android. Any choice other than Mac, null included, releases
        // held Mac keys, while choosing Mac clears the latched keys instead.
        macFlag.value = choice == KeyboardChoice.Android
        if (choice != KeyboardChoice.Mac) {
            releaseHeldKeys()
        }
        macMode = choice == KeyboardChoice.Mac
        if (macMode) {
            heldKeys.value = emptySet()
        }
        publishState()
    }

    fun beginReconnect() {
        reconnecting = true
        // The 12000 ms window matches the delay in watchdog kind 3, so only the newest job, whose
        // deadline is this one, ends the reconnect.
        reconnectDeadline = SessionClock() + 12000L
        reconnectJob?.cancel(null)
        reconnectJob = lifecycle.launch(block = ConnectionWatchdog(this, 3))
        publishState()
    }

    fun buildState(deviceId: String?, phase: ScreenPhase, isReconnecting: Boolean): RemoteScreenUiState {
        // Assumes the translator returns a String or null; a null device id or name gives an empty
        // title.
        val name = if (deviceId != null) translator(Fingerprint(deviceId)) as String? else null
        val title = name ?: ""
        // An override frame takes precedence over the live input mode.
        val mode = overrideFrame ?: stateFlow.value
        val pending = if (isReconnecting) pendingFrame else null
        val isShowing = phase is ShowingPhase
        val multi = if (isShowing) multiTouch else null
        val displays = client.displaysView.value.map { it.name }
        // indexOfFirst returns -1 when no display is showing or no id matches; that case falls
        // back to the first entry.
        var displayIndex = client.displaysView.value.indexOfFirst {
            it.id == (client.stateView.value as? ShowingState)?.display?.id
        }
        if (displayIndex < 0) {
            displayIndex = 0
        }
        val showing = client.stateView.value as? ShowingState
        val source = showing?.display?.kind ?: DisplaySource.BuiltIn
        // Outside the showing phase, a fresh default PictureZoom is published instead of the last
        // zoom.
        val snapshot = (if (isShowing) lastSnapshot else null) ?: PictureZoom()
        val androidKeyboard = macFlag.value && isShowing
        val held = heldKeys.value
        // scaleSource is invoked three times here, and each result is cast to LinkSettings.
        val tabPosition = (scaleSource() as LinkSettings).remoteTabAt
        val keyboardChoice = (scaleSource() as LinkSettings).keyboard
        val latest = scaleSource()
        // The Mac keyboard state is built only while Mac mode is on and a display is showing.
        val macSettings = if (!macMode || !isShowing) null else latest as LinkSettings
        val macKeyboard = if (macSettings != null) {
            MacKeyboardUiState(
                inputBatch.on,
                inputBatch.capsLock,
                keyboardHandle,
                macSettings.macKeyboardLandscape,
                macSettings.macKeyboardPortrait
            )
        } else {
            null
        }
        return RemoteScreenUiState(
            title,
            phase,
            mode,
            isReconnecting,
            pending,
            multi,
            displays,
            displayIndex,
            source,
            snapshot,
            androidKeyboard,
            held,
            tabPosition,
            keyboardChoice,
            macKeyboard
        )
    }

    /** The session as app/ActionDispatcher kind 10 runs it: its link to the Mac, the screen's own parts and what it keeps. */
    val link: InputLinkController get() = client
    val pinDigits: StringBuilder get() = textBuffer
    /**
     * Same flow as macFlag and heldKeysView.
     */
    val keyboardVisible: MutableStateFlow<Boolean> get() = macFlag
    /**
     * Same flow as heldKeys, whose entries sendKey clears after a single key press.
     */
    val latchedKeys: MutableStateFlow<Set<KeyCode>> get() = heldKeys
    /** The PIN pad's choice that the Mac remember this phone. */
    var remember: Boolean
        get() = shortcutsEnabled
        set(value) { shortcutsEnabled = value }
    /** The Mac keyboard's modifiers. */
    var mac: MacModifiers
        get() = inputBatch
        set(value) { inputBatch = value }
    /** The session's sound off. */
    var soundMuted: Boolean
        get() = !multiTouch
        set(value) { multiTouch = !value }
    val inputStore: PeerLinkController get() = inputModes
    /** Keeps a keyboard choice, the Mac keyboard's place or the tab's place in the link settings. */
    val updateKeyboardPrefs: (SettingsUpdater) -> Unit = { change -> inputModes.update { change(it) as LinkSettings } }
    val lastMac: String? get() = client.lastMac

    /**
     * The same clock that the watchdogs compare against.
     */
    fun clock(): Long = SessionClock()

    /**
     * Performs the same cast as buildState, so a non-LinkSettings value throws.
     */
    fun remotePrefs(): LinkSettings = scaleSource() as LinkSettings

    /**
     * Delegates to setPlatform, so it also releases or clears keys and republishes.
     */
    fun showKeyboard(choice: KeyboardChoice) = setPlatform(choice)

    /** The input mode's hint goes once it has shown a while (ConnectionWatchdog kind 1). */
    suspend fun awaitInputTimeout() = ConnectionWatchdog(this, 1).invoke(scope)

    fun onOpenStats() {
        // Invokes keyboardState and discards its result.
        keyboardState()
    }

    fun onOpenSettings() {
        homeAction()
    }

    /** Keeps the session's sound ([muted] or not) in the link settings, which `remote.start` asks the Mac for. */
    fun sound(muted: Boolean) = inputModes.update { it.copy(remoteSound = !muted) }

    /**
     * Passes the fingerprint's hex form to the link controller.
     */
    fun onAskOnMac(mac: Fingerprint, permission: PermissionRequest) = inputModes.askOnMac(mac.hex, permission)

    /** The pad's remember choice, kept for the PIN the link sends next and in the link settings (`remotePinRemember`, the pad's start). */
    fun rememberChanged(on: Boolean) {
        // The client is updated before the stored setting.
        client.pinRemembered = on
        inputModes.update { it.copy(remotePinRemember = on) }
    }

    /** The remote screen's events, as app/ActionDispatcher kind 10 runs them on this session. */
    fun onEvent(event: RemoteScreenEvent) {
        // A new dispatcher is built for each event.
        ActionDispatcher(1, this, RemoteSession::class.java, "onEvent", "onEvent(Lapp/androidlink/remote/ui/RemoteScreenEvent;)V", 0, 10).invoke(event)
    }

    companion object {
        /** The Mac whose display shows in [state], if one does. */
        @JvmStatic
        fun connectedMac(state: ConnectionState): String? = (state as? ShowingState)?.mac

        @JvmStatic
        fun updateSnapshot(session: RemoteSession, snapshot: PictureZoom) {
            // Stores the zoom, stamps it with the session clock, then republishes so the snapshot
            // reaches the UI.
            session.lastSnapshot = snapshot
            session.snapshotTime = SessionClock()
            session.publishState()
        }

        @JvmStatic
        fun deviceIdOf(state: ConnectionState?): String? {
            return when (state) {
                // IdleState has no device, and each listed connection subtype yields its own mac.
                IdleState -> null
                is ConnectingState -> state.mac
                is ChoosingState -> state.mac
                is PinState -> state.mac
                is ShowingState -> state.mac
                is StoppedState -> state.mac
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
