/*
 * Routes one argument to one of many receivers according to an integer kind, so that a single
 * class can serve as a one-argument function object for several screens and services. Each
 * constructor passes the receiver, its class, a method name and a JVM signature to
 * FunctionReferenceImpl, then fixes kind. invoke switches on kind, casts receiver and argument to
 * the types that branch expects, and either forwards the call or runs a whole event handler
 * inline: home, sound, remote-screen, permissions and texts events are handled this way. Branches
 * 16, 19 and 27 expect a Continuation as the argument, so they can return COROUTINE_SUSPENDED. If
 * a receiver does not match its kind, the cast in invoke throws ClassCastException.
 */
package app.androidlink.app

import access.message.AccessKind as DevicePermission
import app.androidlink.app.AppContainer as MainViewModel
import account.AccountPresenter as AccountViewModel
import android.app.NotificationManager
import app.androidlink.account.ui.AccountEvent
import app.androidlink.dnd.ui.DndEvent
import app.androidlink.input.domain.InputEvent
import app.androidlink.link.ui.PhoneHomeEvent
import app.androidlink.messages.presenters.MessageHistoryPresenter
import app.androidlink.permissions.ui.PermissionsEvent
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.MessageHistoryEvent
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.sound.ui.MacSoundEvent
import app.androidlink.stats.ui.StatsPanelEvent
import app.androidlink.appinfo.AppLabelCache
import app.display2.Availability
import app.battery.message.BatteryInfo as Battery
import app.settings.SettingStore
import calls.PhoneCall
import calls.CallRelay as CallCache
import app.remote.screen.SentCombo
import evnoTix.DeviceSettingsPresenter
import app.devicehome2.DeviceHome
import app.androidlink.mac.KeyKind
import app.androidlink.mac.KeyboardLayout as MacKeyCodes
import app.androidlink.mac.ModifierKey
import app.androidlink.mac.MacModifiers as ModifierState
import app.androidlink.mac.Pin as PinUnlockRequest
import app.androidlink.mac.Step
import app.androidlink.mac.RemoteMessageCodec as UnlockChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import app.db.Connected
import app.db.Fingerprint
import app.db.Reachability as Route
import app.androidlink.live.DndEventUpdate
import app.androidlink.live.LiveViewModel
import app.androidlink.live.SoundEventUpdate
import android.os.Handler as ReferenceInvoker
import app.platform.ShareCallbacks as Messages
import screens.Screen
import app.disclosure.LinkedMac
import app.disclosure.PhonePermission
import permissions.PermissionsPresenter
import p8.PhoneHomeEventUpdater as HomeSettingsUpdate
import p8.LinkViewModel
import app.sync2.PresenceLoader
import deviceSettings.SettingsStep as PrivacyMode
import q9.SettingsUpdater as KeyboardPrefsUpdate
import q9.RemoteSession
import throttle.StoppedState as ConnectionWatchdog
import throttle.PinState
import throttle.StoppedState
import core.Presenters.Access as AccessSettings
import app.androidlink.messages.LinkManager
import app.model.DndSide as DeviceType
import app.model.SyncScope as FocusScope
import app.model.DndSyncMode as SoundMode
import core.Presenters.Stats as NowPlayingTracker
import app.androidlink.sync.LinkStateHolder
import telemetry.Telemetry
import app.androidlink.messages2.TextDraft as Draft
import texts.TextsPresenter as SessionViewModel
import texts.TextsAccessRequest
import app.androidlink.coroutine.FeatureFilter as DraftUpdate
import transforms.SettingsTransform

/**
 * Forwards a bound reference to the method it names.
 */
class ActionDispatcher : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects the branch in invoke and never changes after construction. Values 0 to 27 have their
     * own branches, and any other value reaches the else branch, which treats the receiver as
     * MainViewModel.
     */
    val kind: Int

    /**
     * General constructor for kinds with no dedicated constructor. The caller must pass a receiver
     * of the type that the chosen kind casts to, because invoke performs no check before the cast.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Binds CallCache.changed with arity 1, so invoke forwards each PhoneCall to the cache (kind
     * 21).
     */
    constructor(callCache: CallCache) : super(
        1, callCache, CallCache::class.java, "changed",
        "changed(Lapp/androidlink/calls/domain/PhoneCall;)V", 0,
    ) {
        kind = 21
    }

    /**
     * Binds the handler's post with arity 1. Under kind 22, invoke wraps the Function0 argument
     * and posts it.
     */
    constructor(invoker: ReferenceInvoker) : super(
        1, invoker, ReferenceInvoker::class.java, "post",
        "post(Lkotlin/jvm/functions/Function0;)V", 0,
    ) {
        kind = 22
    }

    /**
     * Binds LinkManager under kind 25. For that kind, invoke returns a Boolean rather than Unit.
     */
    internal constructor(linkManager: LinkManager) : super(
        1, linkManager, LinkManager::class.java, "mayChangeThisSide",
        "mayChangeThisSide-JbeLUN0(Ljava/lang/String;)Z", 0,
    ) {
        kind = 25
    }

    /**
     * The name and signature passed to the superclass depend only on whether kind is 26: 26 gives
     * the connect metadata, and any other value gives the openPermissionSettings metadata. The
     * kind passed in is stored unchanged.
     */
    constructor(viewModel: MainViewModel, kind: Int) : super(
        1, viewModel, MainViewModel::class.java,
        if (kind == 26) "connect" else "openPermissionSettings",
        if (kind == 26) "connect-JbeLUN0(Ljava/lang/String;)V"
        else "openPermissionSettings(Lapp/androidlink/access/domain/DevicePermission;)V",
        0,
    ) {
        this.kind = kind
    }

    /**
     * Binds a SettingStore under kind 18. invoke then passes each Battery argument to
     * store.report.
     */
    constructor(store: SettingStore) : super(
        1, store, SettingStore::class.java, "update",
        "update(Lapp/androidlink/battery/domain/Battery;)V", 0,
    ) {
        kind = 18
    }

    /**
     * Binds AppLabelCache under kind 23. That branch returns the looked-up name as the result
     * instead of Unit.
     */
    constructor(labels: AppLabelCache) : super(
        1, labels, AppLabelCache::class.java, "name",
        "name(Ljava/lang/String;)Ljava/lang/String;", 0,
    ) {
        kind = 23
    }

    /**
     * Returns Unit for most kinds. Kinds 23, 24, 25 and the else branch return the receiver's
     * result. Kinds 16, 19 and 27 may return COROUTINE_SUSPENDED, and 19 and 27 otherwise return
     * the suspend call's own value.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 looks up the peer whose fingerprint equals the argument's hex in
                // host.peers. If several peers match, the first one wins. An unknown fingerprint
                // publishes nothing.
                val hex = (p0 as Fingerprint).hex
                from@ run {
                    val store = receiver as LinkManager
                    val peer = store.host.peers.value.firstOrNull { it.fingerprint == hex }
                    if (peer != null) {
                        store.publishPeer(
                            peer = Fingerprint(peer.fingerprint),
                        )
                    }
                }
                return Unit
            }
            1 -> {
                (receiver as MainViewModel).connect(p0 as Fingerprint)
                return Unit
            }
            2 -> {
                // Kind 2 writes the Boolean argument straight into enabledState. Any observers of
                // that state see the new value at once.
                val enabledState = (receiver as MainViewModel).enabledState
                enabledState.value = p0 as Boolean
                return Unit
            }
            3 -> {
                // Kind 3 forgets the allowed entry only when no pending entry exists for that hex.
                // The work is launched on the holder's scope, so invoke returns before
                // forgetAllowed finishes.
                val hex = p0 as String
                with(receiver as LinkStateHolder) {
                    if (!pending.containsKey(hex)) {
                        scope.launch {
                            links.forgetAllowed(hex)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val hex = p0 as String
                val home = receiver as DeviceHome
                // The telemetry action is recorded even when no Mac matches below.
                Telemetry.recordAction("DeviceHome.ExtendMac")
                // Picks the first Mac with this fingerprint that is Connected and whose route is
                // not Relayed. A route of Relayed maps to Availability.Relayed, while a missing
                // entry or any other route counts as Available. Example: routes mapping this
                // fingerprint to Relayed means onSelect is not called.
                home.macs.value.firstOrNull {
                    it.mac.fingerprint == hex && it.state is Connected &&
                        (if (home.routes.value[it.mac.fingerprint] == Route.Relayed) Availability.Relayed else Availability.Available) ==
                        Availability.Available
                }?.let { home.onSelect(Fingerprint(it.mac.fingerprint)) }
                return Unit
            }
            5 -> {
                // Kind 5 handles home-screen events. Every event is recorded to telemetry before
                // it is dispatched, including events that end up doing nothing.
                val event = p0 as PhoneHomeEvent
                val vm = receiver as LinkViewModel
                val settings = vm.settings
                val controlMac = vm.controlMac
                val navigator = vm.navigator
                val onFeatureEnabled = navigator.onFeatureEnabled
                Telemetry.recordEvent(event)
                when (event) {
                    is PhoneHomeEvent.NotificationsChanged -> {
                        // The second argument of HomeSettingsUpdate tells the three toggle events
                        // apart (0, 1, 2), and all three write through the same settings.update.
                        settings.update(HomeSettingsUpdate(event, 0))
                        // Enabling notifications runs onFeatureEnabled and also opens the
                        // NotificationAccess screen when access is still missing. Disabling only
                        // stores the setting.
                        if (event.enabled) {
                            onFeatureEnabled()
                            if (!vm.notificationAccess.value) {
                                navigator.open(Screen.NotificationAccess)
                            }
                        }
                    }
                    PhoneHomeEvent.OpenNotificationAccess -> navigator.open(Screen.NotificationAccess)
                    is PhoneHomeEvent.SyncClipboardChanged -> settings.update(HomeSettingsUpdate(event, 1))
                    is PhoneHomeEvent.ShareScreenChanged -> {
                        settings.update(HomeSettingsUpdate(event, 2))
                        if (event.enabled) {
                            onFeatureEnabled()
                        }
                    }
                    PhoneHomeEvent.SendClipboard -> vm.sendClipboard()
                    PhoneHomeEvent.Connect -> vm.connect()
                    PhoneHomeEvent.CancelConnect -> vm.cancelConnect()
                    PhoneHomeEvent.Settings -> navigator.openSettings()
                    // Builds a fresh reference to the navigator's openCameras and calls it
                    // immediately with no argument.
                    PhoneHomeEvent.Cameras -> peer.ActionAdapter(0, navigator, HomeNavigator::class.java, "openCameras", "openCameras()V", 0, 21)()
                    is PhoneHomeEvent.OpenTv -> {
                        // The chosen TV is stored before the screen opens, so TvRemote can read
                        // it.
                        navigator.selectedTv.value = event.tv
                        navigator.open(Screen.TvRemote)
                    }
                    PhoneHomeEvent.ControlMac -> {
                        // ControlMac, ForgetPin and MacSound each do nothing when there is no
                        // linked device id.
                        vm.linkedDeviceId()?.let { fp ->
                            controlMac(Fingerprint(fp))
                            navigator.open(Screen.Remote)
                        }
                    }
                    PhoneHomeEvent.ForgetPin -> {
                        vm.linkedDeviceId()?.let { fp ->
                            vm.forgetPin(Fingerprint(fp))
                        }
                    }
                    PhoneHomeEvent.MacSound -> {
                        vm.linkedDeviceId()?.let { fp -> navigator.openMacSound(fp) }
                    }
                    is PhoneHomeEvent.ConnectMac -> vm.connectMac(Fingerprint(event.mac))
                    is PhoneHomeEvent.ControlOtherMac -> {
                        // Only an inbound Mac that is Connected and matches the event's
                        // fingerprint is controlled. Otherwise nothing happens, and the early
                        // return has the same effect as falling through.
                        vm.link.inbound.value
                            .firstOrNull { it.state is Connected && it.mac.fingerprint == event.mac }
                            ?.let { m ->
                                controlMac(Fingerprint(m.mac.fingerprint))
                                navigator.open(Screen.Remote)
                            }
                        return Unit
                    }
                    PhoneHomeEvent.TurnOnPointer -> vm.turnOnPointer()
                    PhoneHomeEvent.ChooseKeyboard -> vm.chooseKeyboard()
                    PhoneHomeEvent.OpenTexts -> vm.openTexts()
                }
                return Unit
            }
            6 -> {
                // Kind 6 forwards account events to the presenter unchanged, the same as kind 13.
                val event = p0 as AccountEvent
                (receiver as AccountViewModel).onEvent(event)
                return Unit
            }
            7 -> {
                val event = p0 as StatsPanelEvent
                // Kind 7 records every stats event before dispatching it.
                val vm = receiver as NowPlayingTracker
                Telemetry.recordEvent(event)
                when (event) {
                    is StatsPanelEvent.CopyStats -> vm.copyAction(event.text)
                    is StatsPanelEvent.SelectDevice -> vm.selectDevice.select(event.id)
                    // OpenSettings has no effect here beyond the telemetry recorded above.
                    StatsPanelEvent.OpenSettings -> {}
                }
                return Unit
            }
            8 -> {
                val event = p0 as MacSoundEvent
                // Kind 8 applies every sound event to the first entry of recentMacs. When that
                // list is empty, the event is dropped.
                val vm = receiver as LiveViewModel
                val settings = vm.settings
                val linkManager = vm.dnd
                val mac = vm.recentMacs.value.firstOrNull()
                if (mac != null) {
                    when (event) {
                        is MacSoundEvent.Change -> vm.sound.change(mac, event.change)
                        is MacSoundEvent.Focus -> {
                            // Focus publishes for this single Mac. The scope is OtherOnly when the
                            // peer's sound mode is Off, and Both for any other mode.
                            linkManager.publish(
                                listOf(Fingerprint(mac)),
                                event.on,
                                if (linkManager.getPeer(mac).mode == SoundMode.Off) FocusScope.OtherOnly else FocusScope.Both,
                                null,
                            )
                        }
                        is MacSoundEvent.KeysPicked -> settings.update(SoundEventUpdate(event, mac))
                        is MacSoundEvent.BubbleChanged -> settings.update(SoundEventUpdate(event, mac))
                        is MacSoundEvent.Dnd -> {
                            val dnd = event.event
                            val fixDnd = vm.homeAction
                            // Turning sync on or letting the other side change it needs DND access first.
                            if ((dnd is DndEvent.SyncChanged && dnd.enabled || dnd is DndEvent.LetOther && dnd.allowed) &&
                                vm.hasDndAccess() != true
                            ) {
                                // hasDndAccess returning null counts as missing access. fixDnd
                                // runs before the update below, and the update still happens
                                // whether or not access was granted.
                                fixDnd()
                            }
                            when (dnd) {
                                is DndEvent.SyncChanged -> linkManager.update(mac, DndEventUpdate(dnd))
                                is DndEvent.DirectionPicked -> linkManager.update(mac, DndEventUpdate(dnd))
                                is DndEvent.LetOther -> linkManager.update(mac, DndEventUpdate(dnd))
                                is DndEvent.ChangeOther -> linkManager.update(mac, DndEventUpdate(dnd))
                                is DndEvent.FixNote -> fixDnd()
                            }
                        }
                    }
                }
                return Unit
            }
            9 -> {
                // Kind 9 applies SettingsTransform(11) to the store before calling onMode, but
                // only for AllowRestrictedSettings. Every other mode goes to onMode alone.
                val mode = p0 as PrivacyMode
                with(receiver as AccessSettings) {
                    if (mode == PrivacyMode.AllowRestrictedSettings) {
                        store.update(SettingsTransform(11))
                    }
                    onMode(mode)
                }
                return Unit
            }
            10 -> {
                val event = p0 as RemoteScreenEvent
                // Kind 10 drives the remote-screen session. Every event is recorded to telemetry
                // first, then mutates session fields and usually ends with beginReconnect or
                // publishState.
                val s = receiver as RemoteSession
                val pinDigits = s.pinDigits
                val keyboardVisible = s.keyboardVisible
                val updateKeyboardPrefs = s.updateKeyboardPrefs
                val link = s.link
                Telemetry.recordEvent(event)
                when (event) {
                    is RemoteScreenEvent.InputChanged -> {
                        val next = event.input
                        // The new input becomes the override frame, is saved per Mac only while a
                        // Mac is connected, and becomes the pending frame.
                        s.overrideFrame = next
                        val mac = RemoteSession.connectedMac(link.state.value)
                        if (mac != null) {
                            s.inputStore.save(mac, next)
                        }
                        s.pendingFrame = next
                        // lastActivity is set 4000 clock units ahead. Cancelling and relaunching
                        // syncJob means only the most recent change waits in awaitInputTimeout, so
                        // a burst of changes restarts the wait each time.
                        s.lastActivity = s.clock() + 4000L
                        s.syncJob?.cancel()
                        s.syncJob = s.scope.launch {
                            s.awaitInputTimeout()
                        }
                        s.publishState()
                    }
                    RemoteScreenEvent.ToggleKeyboard -> {
                        // If the keyboard is visible or Mac mode is on, this does the same steps
                        // as HideKeyboard. Otherwise it shows the keyboard saved in the remote
                        // prefs.
                        if (keyboardVisible.value || s.macMode) {
                            keyboardVisible.value = false
                            s.releaseHeldKeys()
                            s.macMode = false
                            s.beginReconnect()
                        } else {
                            s.showKeyboard(s.remotePrefs().keyboard)
                        }
                    }
                    is RemoteScreenEvent.ChooseKeyboard -> {
                        // The chosen keyboard is stored in the prefs before it is shown, so a
                        // later toggle reopens the same keyboard.
                        updateKeyboardPrefs(KeyboardPrefsUpdate(event, 0))
                        s.showKeyboard(event.keyboard)
                    }
                    RemoteScreenEvent.HideKeyboard -> {
                        keyboardVisible.value = false
                        s.releaseHeldKeys()
                        s.macMode = false
                        s.beginReconnect()
                    }
                    is RemoteScreenEvent.MacKeyboardKey -> {
                        val key = event.key
                        // Caps lock only flips the local flag and sends no keystroke.
                        if (key.kind == KeyKind.CapsLock) {
                            s.mac = s.mac.copy(capsLock = !s.mac.capsLock)
                            s.beginReconnect()
                        } else {
                            // keyboardHandle records the active modifiers (sorted by ordinal)
                            // together with the key before anything is sent.
                            s.keyboardHandle = SentCombo(s.mac.on.sortedBy { it.ordinal }, key)
                            val pressed = s.mac
                            val code = key.code
                            var heldNow = pressed.sent
                            val capsLock = pressed.capsLock
                            val on = pressed.on
                            // With Fn held, backspace and the arrow keys become forward delete and navigation keys.
                            val remap = if (on.contains(ModifierKey.Fn)) {
                                when (code) {
                                    51 -> 117
                                    123 -> 115
                                    124 -> 119
                                    125 -> 121
                                    126 -> 116
                                    else -> code
                                }
                            } else {
                                code
                            }
                            // Caps lock on a letter without a shift key adds shift to the caps lock flag.
                            val shiftAdded = capsLock && MacKeyCodes.visibleKeyCodes.contains(code) &&
                                on.none { it == ModifierKey.LeftShift || it == ModifierKey.RightShift }
                            // Example: caps lock on, a visible key and no shift held gives
                            // maskOf(on) or 196608. Caps lock on with any other key gives
                            // maskOf(on) or 65536. Caps lock off adds nothing.
                            val mask = ModifierState.maskOf(on) or
                                (if (shiftAdded) 196608L else if (capsLock) 65536L else 0L)

                            val uploads = ArrayList<InputEvent>()
                            // Modifiers that are on but not yet sent (Fn excluded) get key-downs
                            // in ordinal order, each carrying the mask of everything held so far.
                            // Example: on={LeftShift}, sent empty gives LeftShift down, then the
                            // key down, then the key up.
                            val upDownEvents = on.filter { it != ModifierKey.Fn && !heldNow.contains(it) }
                                .sortedBy { it.ordinal }
                            for (mod in upDownEvents) {
                                heldNow = heldNow + mod
                                uploads.add(InputEvent.MacKeystroke(true, mod.keyCode, ModifierState.maskOf(heldNow)))
                            }
                            uploads.add(InputEvent.MacKeystroke(true, remap, mask))
                            uploads.add(InputEvent.MacKeystroke(false, remap, mask))
                            // The session's Mac state is replaced by what release returns for the
                            // held set. The uploads are sent after that call.
                            s.mac = pressed.release(heldNow, uploads)
                            if (uploads.isNotEmpty()) link.send(uploads)
                            s.beginReconnect()
                        }
                    }
                    is RemoteScreenEvent.MacModifierDown -> {
                        val state = s.mac
                        val modifier = event.modifier
                        // A press of a modifier that is already held changes nothing. If the
                        // modifier was already on before this press, it is added to wasOn so the
                        // matching release can turn it off.
                        s.mac = if (!state.held.contains(modifier)) {
                            state.copy(
                                on = state.on + modifier,
                                held = state.held + modifier,
                                wasOn = if (state.on.contains(modifier)) state.wasOn + modifier else state.wasOn,
                            )
                        } else {
                            state
                        }
                        s.beginReconnect()
                    }
                    is RemoteScreenEvent.MacModifierUp -> {
                        val state = s.mac
                        val modifier = event.modifier
                        // A release without a recorded press changes nothing and sends nothing.
                        // Otherwise the modifier leaves `on` only if it was in wasOn or used, so
                        // pressing and releasing an unused modifier leaves it latched on until a
                        // second press and release.
                        val result = if (!state.held.contains(modifier)) {
                            Step(state, emptyList())
                        } else {
                            val cleared = state.copy(
                                on = if (state.wasOn.contains(modifier) || state.used.contains(modifier)) state.on - modifier else state.on,
                                held = state.held - modifier,
                                wasOn = state.wasOn - modifier,
                                used = state.used - modifier,
                                down = state.sent - modifier,
                            )
                            // A key-up is sent only for a modifier that had been sent as down. Its
                            // mask is the set of modifiers still sent after clearing.
                            val uploads = if (state.sent.contains(modifier)) {
                                listOf(InputEvent.MacKeystroke(false, modifier.keyCode, ModifierState.maskOf(cleared.sent)))
                            } else {
                                emptyList()
                            }
                            Step(cleared, uploads)
                        }
                        s.mac = result.updated
                        val events = result.events
                        if (events.isNotEmpty()) link.send(events)
                        s.beginReconnect()
                    }
                    is RemoteScreenEvent.MacSystemPressed -> {
                        // A system key sends one MacSystem event with the mask of the active
                        // modifiers, then releases the modifiers that were sent.
                        s.keyboardHandle = SentCombo(s.mac.on.sortedBy { it.ordinal }, event.key)
                        val state = s.mac
                        val uploads = arrayListOf<InputEvent>(
                            InputEvent.MacSystem(event.systemKey, ModifierState.maskOf(state.on)),
                        )
                        s.mac = state.release(state.sent, uploads)
                        if (uploads.isNotEmpty()) link.send(uploads)
                        s.beginReconnect()
                    }
                    is RemoteScreenEvent.MacKeyboardPlaced -> {
                        updateKeyboardPrefs(KeyboardPrefsUpdate(event, 1))
                        s.beginReconnect()
                    }
                    RemoteScreenEvent.OpenPill -> s.publishState()
                    is RemoteScreenEvent.PictureSized -> {
                        val widthDp = event.widthDp
                        val heightDp = event.heightDp
                        // The picture size is only recorded here, and no state is published.
                        s.lastOffset = widthDp to heightDp
                    }
                    is RemoteScreenEvent.TabMoved -> {
                        updateKeyboardPrefs(KeyboardPrefsUpdate(event, 2))
                        s.beginReconnect()
                    }
                    RemoteScreenEvent.OpenStats -> {
                        // OpenStats, OpenSettings and Dismiss clear reconnecting and menuOpen
                        // before beginReconnect, so the pill state is reset before the callback
                        // runs.
                        s.reconnecting = false
                        s.menuOpen = false
                        s.beginReconnect()
                        s.onOpenStats()
                    }
                    RemoteScreenEvent.OpenSettings -> {
                        s.reconnecting = false
                        s.menuOpen = false
                        s.beginReconnect()
                        s.onOpenSettings()
                    }
                    is RemoteScreenEvent.MacKeyPressed -> {
                        val key = event.key
                        val latched = s.latchedKeys
                        val code = key.keyCode
                        // Keys without a key code are latched on and off instead of being sent.
                        if (code == 0) {
                            latched.value = if (latched.value.contains(key)) latched.value - key else latched.value + key
                            s.beginReconnect()
                        } else {
                            s.sendKey(code, null)
                        }
                    }
                    RemoteScreenEvent.ToggleSound -> {
                        // The mute flag is flipped locally, then passed to both the session's
                        // sound callback and the link before the state is published.
                        val muted = !s.soundMuted
                        s.soundMuted = muted
                        s.sound(muted)
                        link.setSound(muted)
                        s.publishState()
                    }
                    is RemoteScreenEvent.ChooseDisplay -> {
                        // An index outside the display list selects nothing, but the state is
                        // still published.
                        link.displaysView.value
                            .elementAtOrNull(event.index)
                            ?.let { link.selectDisplay(it.id) }
                        s.publishState()
                    }
                    RemoteScreenEvent.Stop,
                    RemoteScreenEvent.Close -> {
                        link.stop()
                    }
                    // AskOnMac acts only when the link is stopped and the stopped state names a
                    // permission.
                    RemoteScreenEvent.AskOnMac -> {
                        (link.state.value as? StoppedState)
                            ?.let { stopped -> stopped.permission?.let { p -> Fingerprint(stopped.mac) to p } }
                            ?.let { (hex, perm) -> s.onAskOnMac(hex, perm) }
                    }
                    RemoteScreenEvent.Reconnect -> {
                        // When stopped, this reconnects to lastMac if one is known. Otherwise,
                        // when the state names a Mac, it stops and reconnects to that Mac. If
                        // neither applies, nothing happens.
                        if (link.state.value is ConnectionWatchdog) {
                            s.lastMac?.let { link.connect(it) }
                        } else {
                            link.macOf(link.state.value)?.let {
                                link.stop()
                                link.connect(it)
                            }
                        }
                    }
                    RemoteScreenEvent.PillTapped -> {
                        s.publishState()
                    }
                    is RemoteScreenEvent.PillMenu -> {
                        s.menuOpen = event.open
                        s.publishState()
                    }
                    RemoteScreenEvent.MenuOpened, RemoteScreenEvent.MenuClosed -> {
                        s.menuOpen = event == RemoteScreenEvent.MenuOpened
                        s.publishState()
                    }
                    RemoteScreenEvent.Dismiss -> {
                        s.reconnecting = false
                        s.menuOpen = false
                        s.beginReconnect()
                    }
                    is RemoteScreenEvent.PinDigit -> {
                        // Digits are taken only in a PinState that is neither checking nor locked.
                        // At most 12 digits are kept, and each digit is clamped to 0..9.
                        val pin = link.state.value as? PinState
                        if (pin != null && !pin.checking && pin.lockedUntil == null) {
                            if (pinDigits.length < 12) pinDigits.append(event.digit.coerceIn(0, 9))
                            s.beginReconnect()
                        }
                    }
                    RemoteScreenEvent.PinDelete -> {
                        val pin = link.state.value as? PinState
                        if (pin != null && !pin.checking && pin.lockedUntil == null) {
                            // Deleting from an empty PIN does nothing except call beginReconnect.
                            if (pinDigits.length > 0) pinDigits.setLength(pinDigits.length - 1)
                            s.beginReconnect()
                        }
                    }
                    RemoteScreenEvent.PinUnlock -> {
                        // Unlocking needs at least 4 typed digits. While lockedUntil is still in
                        // the future, the request is dropped without changing state.
                        if (pinDigits.length >= 4) {
                            val typed = pinDigits.toString()
                            val stayPaired = s.remember
                            val pin = link.state.value as? PinState
                            if (pin != null && !pin.checking) {
                                val lockedUntil = pin.lockedUntil
                                if (lockedUntil != null && link.clock() < lockedUntil) {
                                    return Unit
                                }
                                // Setting checking to true before sending makes further digits,
                                // deletes and unlocks ignored until the link state changes. The
                                // typed digits are not cleared here.
                                link.state.value = pin.copy(checking = true)
                                // The Mac's silence (RemoteScreenWatchdog) counts from the request.
                                link.lastHeardAt = link.clock()
                                Messages.send(link.scope.links, pin.mac, UnlockChannel, PinUnlockRequest(typed, stayPaired))
                            }
                        }
                    }
                    is RemoteScreenEvent.PinRememberChanged -> {
                        // The remember choice is kept on the session, reported through
                        // rememberChanged, and read at the next PinUnlock as stayPaired.
                        s.remember = event.remember
                        s.rememberChanged(event.remember)
                        s.beginReconnect()
                    }
                }
                return Unit
            }
            11 -> {
                // Kind 11 forwards the event unchanged, and kind 12 does the same for
                // message-history events.
                val event = p0 as DeviceSettingsEvent
                (receiver as DeviceSettingsPresenter).onEvent(event)
                return Unit
            }
            12 -> {
                val event = p0 as MessageHistoryEvent
                (receiver as MessageHistoryPresenter).onEvent(event)
                return Unit
            }
            13 -> {
                val event = p0 as AccountEvent
                (receiver as AccountViewModel).onEvent(event)
                return Unit
            }
            14 -> {
                // Kind 14 acts only on Fix events. A PhonePermission item goes to onPermission, a
                // LinkedMac item is requested for its fingerprint, and any other item or event
                // produces only telemetry.
                val event = p0 as PermissionsEvent
                val presenter = receiver as PermissionsPresenter
                Telemetry.recordEvent(event)
                val op = event as? PermissionsEvent.Fix
                when (val want = op?.item) {
                    is PhonePermission -> {
                        presenter.onPermission(want.permission)
                    }
                    is LinkedMac -> {
                        presenter.request(want.fingerprint, want.permission)
                    }
                    else -> {}
                }
                return Unit
            }
            15 -> {
                val event = p0 as TextsEvent
                // Kind 15 handles texts events. Turning reading or sending on waits in
                // runWhenReady with a TextsAccessRequest (0 or 1), while turning either off writes
                // false directly.
                val s = receiver as SessionViewModel
                val statusReporter = s.appStatus
                val activity = statusReporter.owner
                val vm = statusReporter.content
                Telemetry.recordEvent(event)
                when (event) {
                    is TextsEvent.ReadingChanged -> {
                        if (event.on) s.runWhenReady(TextsAccessRequest(s, 0))
                        else statusReporter.setTextsOnMac(false)
                    }
                    is TextsEvent.SendingChanged -> {
                        if (event.on) s.runWhenReady(TextsAccessRequest(s, 1))
                        else statusReporter.setSendFromMac(false)
                    }
                    is TextsEvent.SimSelected -> {
                        // The SIM slot is set in the state flow and also persisted to prefs under
                        // "textsSim" with apply, which writes asynchronously, before the texts are
                        // refreshed.
                        val slot = event.id
                        val textsSettings = vm.textsSettings
                        textsSettings.textsSim.value = slot
                        textsSettings.prefs.edit().putInt("textsSim", slot).apply()
                        vm.refreshTexts()
                    }
                    is TextsEvent.DiscardDraft -> {
                        val drafts = vm.drafts
                        // An unknown draft id does nothing. Otherwise the draft is saved again
                        // with the same id and title, an empty body and the current clock time.
                        val draft = drafts.state.value.drafts.firstOrNull { it.id == event.id } ?: return Unit
                        drafts.save(null, listOf(Draft(draft.id, draft.title, "", drafts.clock())))
                        return Unit
                    }
                    is TextsEvent.Finish -> {
                        // address is null when no finished draft has this id. Any exception from
                        // starting the activity is swallowed by runCatching.
                        val address = vm.drafts.stateFlow.value.toFinish
                            .firstOrNull { it.id == event.id }?.address
                        runCatching {
                            activity.startActivity(vm.textIntents.openConversation(address))
                        }
                        return Unit
                    }
                    is TextsEvent.Keep -> {
                        val drafts = vm.drafts
                        (drafts.notificationHub as NotificationManager).cancel(event.id, 11)
                        drafts.update(DraftUpdate(setOf(event.id), 1))
                        drafts.refresh()
                    }
                    TextsEvent.OpenAppInfo -> {
                        runCatching {
                            // A failure to open the app-details screen is swallowed.
                            activity.startActivity(vm.systemIntents.appDetails(PrivacyMode.AllowRestrictedSettings))
                        }
                    }
                }
                return Unit
            }
            16 -> {
                // Kind 16 resets the watchdog before closing the session. The close runs on the
                // caller's continuation; if it finishes without suspending, its result is dropped
                // and Unit is returned, and if it suspends, COROUTINE_SUSPENDED is passed back.
                val host = receiver as HostPresenterTask
                host.watchdog.reset()
                val result = suspend { host.session.close(true) }
                    .startCoroutineUninterceptedOrReturn(p0 as Continuation<Any?>)
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }
            17 -> {
                val uri = p0 as String
                val host = receiver as HostPresenterTask
                // Kind 17 opens the URI in a coroutine on the host's scope and context, so invoke
                // returns before open runs.
                host.scope.launch(host.context) {
                    host.open(uri)
                }
                return Unit
            }
            18 -> {
                val battery = p0 as Battery
                val store = receiver as SettingStore
                store.report(battery)
                return Unit
            }
            19 -> {
                val viewModel = receiver as MainViewModel
                // Kind 19 returns load's own result, or COROUTINE_SUSPENDED if load suspends.
                return suspend { viewModel.load() }
                    .startCoroutineUninterceptedOrReturn(p0 as Continuation<Any?>)
            }
            20 -> {
                (receiver as MainViewModel).openPermissionSettings(p0 as DevicePermission)
                return Unit
            }
            21 -> {
                (receiver as CallCache).changed(p0 as PhoneCall)
                return Unit
            }
            22 -> {
                // Kind 22 wraps the block so it runs later on the handler's thread. The return
                // value of post is ignored.
                val block = p0 as () -> Unit
                val invoker = receiver as ReferenceInvoker
                invoker.post { block() }
                return Unit
            }
            23 -> {
                // Kind 23 returns the label string from the cache.
                return (receiver as AppLabelCache).name(p0 as String)
            }
            24 -> {
                // Kind 24 returns disconnect's result as is.
                return (receiver as MainViewModel).disconnect(p0 as Fingerprint)
            }
            25 -> {
                // Kind 25 rebuilds a Fingerprint from the hex and returns whether that peer is
                // enabled for the Phone side.
                val hex = (p0 as Fingerprint).hex
                return (receiver as LinkManager).getPeer(Fingerprint(hex)).isEnabledFor(DeviceType.Phone)
            }
            26 -> {
                (receiver as MainViewModel).connect(p0 as Fingerprint)
                return Unit
            }
            27 -> {
                val loader = receiver as PresenceLoader
                // Kind 27 returns loadPresences' own result, or COROUTINE_SUSPENDED if it
                // suspends.
                return suspend { loader.loadPresences() }
                    .startCoroutineUninterceptedOrReturn(p0 as Continuation<Any?>)
            }
            else -> {
                // Any kind without its own branch disconnects the argument's fingerprint and
                // returns the result.
                return (receiver as MainViewModel).disconnect(p0 as Fingerprint)
            }
        }
    }
}
