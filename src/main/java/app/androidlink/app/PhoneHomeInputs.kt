package app.androidlink.app

import android.content.Intent
import android.provider.Settings
import android.text.format.DateUtils
import app.battery.message.BatteryMessage
import app.db.ConnectionLabel
import app.db.Fingerprint
import app.mouse.MouseKeyboardState
import app.power.PowerSnapshot
import core.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.db.Connected
import app.db.findMacEntry
import p8.LinkViewModel
import app.devicehome2.DeviceHome
import ug.j0_2

/**
 * The flows the phone-home dashboard reads besides the link host and the settings. Each is fed by
 * the part that knows it (clipboard: [lastCopied]; link engine: [connections], [connecting],
 * [batteries], [latencies], [seen], [canControl]; texts: [toFinish]; TV remote: [tvs]; input:
 * [mouseKeyboard]); until it joins, a flow holds its empty value.
 */
class PhoneHomeInputs(val container: AppContainer) {
    /** The last copy the phone sent to a Mac (ClipboardSync leaves the Macs' own clips out). */
    val lastCopied get() = container.clipboardSync.lastCopyFlow
    val notificationAccess = MutableStateFlow(hasNotificationAccess())
    val tvs = MutableStateFlow<List<Any>>(emptyList())
    val connections = MutableStateFlow<Map<String, ConnectionLabel>>(emptyMap())
    val connecting = MutableStateFlow(false)
    val canControl = MutableStateFlow<Set<Fingerprint>>(emptySet())
    /** The linked Macs' batteries by fingerprint, as each last sent it (`battery.state`, kept by the container's SettingStore). */
    val batteries by lazy {
        container.batteries.flowCollector
            .map { all -> all.entries.mapNotNull { (fp, battery) -> battery?.let { fp.hex to it as BatteryMessage } }.toMap() }
            .stateIn(container.scope, SharingStarted.Eagerly, emptyMap())
    }
    val latencies = MutableStateFlow<Map<String, Int>>(emptyMap())
    /** How many "to finish" items the texts sync keeps, and the texts app that is to finish them. */
    val toFinish by lazy {
        container.syncManager.stateFlow.map { it.toFinish.size to (app.androidlink.texts.defaultTextsAppName(container.application) ?: "Texts") }
            .stateIn(container.scope, SharingStarted.Eagerly, 0 to "")
    }
    val seen = MutableStateFlow<Map<String, PowerSnapshot>>(emptyMap())
    val mouseKeyboard = MutableStateFlow<MouseKeyboardState?>(null)
    /** What the home's Connect taps act on: the connect offer, the link engine and the connecting indicator ([connecting]). */
    val controller by lazy { HomeController(container.application, container.connectPrompt, container.linkManager, HomeDialogs(connecting)) }

    init {
        // The home's Share screen (link settings `shareScreen`): on, the linked Mac gets the phone's screen once the
        // system's consent is given; off, a running share ends as "Stop mirror" ends it, and the Mac is told.
        container.scope.launch(Dispatchers.Main.immediate) {
            container.settingsStore.current.map { it.shareScreen }.distinctUntilChanged().drop(1).collect { on ->
                if (on) {
                    findMacEntry(null, container.linkHost.inbound.value)?.takeIf { it.state is Connected }
                        ?.let { container.screenCapture.requireShare().onMessage(it.mac.fingerprint, screen.OfferMessage()) }
                } else if (container.screenCapture.requireShare().target != null) {
                    container.screenCapture.requireShare().stopSharing()
                    container.screenCapture.stopCapture()
                }
            }
        }
        // The pointer row follows whether the pointer's accessibility service is on (reread on each resume).
        container.overlayAccess?.checker?.accessibilityOn?.let { on ->
            container.scope.launch { on.collect { mouseKeyboard.value = MouseKeyboardState(it) } }
        }
    }

    /** Whether this app's notification listener is enabled; reread when the window comes back. */
    fun hasNotificationAccess(): Boolean = container.notificationHelper.isNotificationListenerEnabled()

    /** "5 minutes ago" style text for a copy made at [at] (epoch ms); empty when unknown. */
    fun sentAgo(at: Long?): String =
        if (at == null) "" else DateUtils.getRelativeTimeSpanString(at, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** Sends what the phone's clipboard holds now, as a new copy. */
    fun sendClipboard() {
        // Read as text or PNG; a clip the system marks sensitive (a password) stays on the phone (SaverWrapper's force).
        if (!container.linkReady) return
        val read = container.clipboardSync.preferences.readPrimaryClip() ?: return
        container.scope.launch { container.clipboardSync.syncClip(read.content, read.force) }
    }

    /**
     * The dashboard's view model for one window, navigating with [navigator]; the window's taps go
     * through the home's ActionDispatcher (kinds 4 and 5).
     */
    fun viewModel(navigator: Navigator, scope: CoroutineScope): LinkViewModel {
        notificationAccess.value = hasNotificationAccess()
        val c = container
        return LinkViewModel(
            c.linkHost,
            c.settingsStore,
            lastCopied,
            notificationAccess,
            { c.openSettings(Intent(Settings.ACTION_SETTINGS)) },
            tvs,
            navigator,
            connections,
            ::sentAgo,
            scope,
            mouseKeyboard,
            // Turn on pointer: the access steps (restricted settings first, then the accessibility settings).
            { navigator.navigate(screens.Screen.AccessSteps) },
            { c.links.refresh() },
            connecting,
            // The home's Connect (HomeAction kind 7): the Link is asked for and the connect offer closes.
            HomeAction(c, 7),
            // Cancelling Connect (ActionAdapter kind 10): the Macs dialled by hand stop being dialled and the connecting indicator hides.
            peer.ActionAdapter(0, controller, HomeController::class.java, "cancelConnect", "cancelConnect()V", 0, 10),
            { _ -> sendClipboard() },
            canControl,
            // The Mac's screen mirror as its offer starts it: the window asks for consent, then it mirrors.
            { fp -> c.screenCapture.requireShare().onMessage(fp.hex, screen.OfferMessage()) },
            batteries,
            latencies,
            { _ -> c.screenState },
            toFinish,
            { c.links.connectedMacs.value },
            seen,
            { fp -> c.remoteDesktop.connect(fp.hex) },
            // The linked Mac forgets this phone's remembered PIN and is told (HomeAction kind 4).
            { _ -> HomeAction(c, 4)() },
            // A paired Mac's Connect (DeviceHomeActions kind 4): the Link is wanted again and that Mac is dialled.
            { fp -> app.devicehome.DeviceHomeActions(c, 4)(fp.hex) },
            { c.keyboards.showImePicker() },
            { navigator.navigate(screens.Screen.Texts) },
        )
    }

    /**
     * The device home for one window (the first commit's devicehome2/DeviceHome): the paired Macs,
     * the route each one's link rides (the link stats') and the device panel's state; a Mac picked
     * to show its display (ActionDispatcher kind 4) is taken under control and the remote screen shows it.
     */
    fun deviceHome(navigator: Navigator, scope: CoroutineScope): DeviceHome {
        val c = container
        val routes = c.linkStats.states.map { stats -> stats.mapValues { it.value.route } }
            .stateIn(scope, SharingStarted.Eagerly, c.linkStats.states.value.mapValues { it.value.route })
        return DeviceHome(
            j0_2(c.linkHost.inbound),
            // The Mac's name shows on the streaming panel while one of its displays is extended here.
            j0_2(c.uiState.offerPresentation),
            j0_2(c.links.paused),
            scope,
            { fp -> c.remoteDesktop.connect(fp.hex); navigator.open(screens.Screen.Remote) },
            j0_2(connecting),
            j0_2(connections),
            // The Mac whose display is extended here (the display marks it and clears it).
            j0_2(c.uiState.offerPresentation.map { c.uiState.extendedFingerprint()?.let(::Fingerprint) }
                .stateIn(scope, SharingStarted.Eagerly, c.uiState.extendedFingerprint()?.let(::Fingerprint))),
            j0_2(canControl),
            // Pin-free minutes and last-seen links: empty until a part of the program reports them.
            j0_2(MutableStateFlow<Map<String, Int?>>(emptyMap())),
            j0_2(MutableStateFlow<Map<String, ConnectionLabel>>(emptyMap())),
            j0_2(routes),
        )
    }
}
