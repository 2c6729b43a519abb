/*
 * Builds a single phone-home screen state from many flows by nesting `combine` calls over the link
 * lists, connection labels, control rights, batteries, latencies, power snapshots, finish pair,
 * settings, last copy, notification access, mouse state and tvs. `buildRows` chooses the header
 * entry and turns it into a `ConnectState` plus device rows, and `toUiState` then merges those
 * rows with the settings into a `PhoneHomeUiState`. The flow starts eagerly in the given scope.
 * Its initial value is computed synchronously from the current values of the same flows, so
 * collectors get a full state at once. The other members only forward to the navigator or to the
 * injected lambdas.
 */
package p8

import core.Navigator
import app.androidlink.link.LinkHost
import app.androidlink.phonehome.ConnectState
import app.androidlink.phonehome.ConnectedDevice
import app.androidlink.phonehome.Disconnected
import app.androidlink.phonehome.LastCopied
import app.androidlink.phonehome.PhoneHomeUiState
import app.androidlink.phonehome.Searching
import app.battery.message.BatteryMessage
import app.clips.LastCopy
import app.db.AutoConnect
import app.db.Connected
import app.db.ConnectionLabel
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.MacLink
import app.db.Sleeping
import app.db.findMacEntry
import app.linksettings.LinkSettings
import app.mouse.MouseKeyboardState
import app.power.PowerSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import prefs.SettingsStore
import rows.connectionRows
import util.valueFor

/**
 * Combines the link, settings and per-device flows into one [PhoneHomeUiState] for the
 * phone-home screen.
 */
class LinkViewModel(
    val link: LinkHost,
    val settings: SettingsStore,
    lastCopied: StateFlow<LastCopy?>,
    val notificationAccess: StateFlow<Boolean>,
    val deviceSettings: () -> Unit,
    tvs: StateFlow<List<Any>>,
    val navigator: Navigator,
    connections: StateFlow<Map<String, ConnectionLabel>>,
    val connectionFlags: (Long?) -> String,
    scope: CoroutineScope,
    mouseKeyboard: StateFlow<MouseKeyboardState?>,
    val turnOnPointer: () -> Unit,
    val deviceRows: () -> Any?,
    connecting: StateFlow<Boolean>,
    val connect: () -> Any?,
    val cancelConnect: () -> Any?,
    val clipboardSync: (Any?) -> Any?,
    canControl: StateFlow<Set<Fingerprint>>,
    val shareScreen: (Fingerprint) -> Any?,
    batteries: StateFlow<Map<String, BatteryMessage>>,
    deviceLatencies: StateFlow<Map<String, Int>>,
    val screenState: (Any?) -> Any?,
    toFinish: StateFlow<Pair<Int, String>>,
    val linkState: () -> Any?,
    seen: StateFlow<Map<String, PowerSnapshot>>,
    /** Takes the Mac under control (the remote screen then shows it). */
    val controlMac: (Fingerprint) -> Unit,
    /** Forgets that the Mac remembers this phone, so its next control asks for the PIN again. */
    val forgetPin: (Fingerprint) -> Unit,
    val connectMac: (Fingerprint) -> Unit,
    val chooseKeyboard: () -> Unit,
    val openTexts: () -> Unit,
) {
    /**
     * The typed `combine` overloads take at most five flows, so the inputs are grouped into nested
     * `Triple`/`Pair` values and destructured again in the lambdas. Because `tvs` is applied last
     * through `copy`, it replaces the empty list that `toUiState` always puts in that slot.
     */
    val uiState: StateFlow<PhoneHomeUiState> = combine(
        combine(
            combine(
                combine(combine(link.inbound, link.outbound, connecting, ::Triple), seen, ::Pair),
                connections,
                canControl,
                batteries,
                deviceLatencies,
            ) { (peers, seenNow), connectionsNow, canControlNow, batteriesNow, latenciesNow ->
                val (inbound, outbound, connectingNow) = peers
                // `peers` holds the inbound list, the outbound list and the connecting flag from
                // the innermost `combine`, in that order.
                buildRows(inbound, outbound, connectingNow, connectionsNow, canControlNow, batteriesNow, latenciesNow, seenNow)
            },
            toFinish,
            ::Pair,
        ),
        settings.current,
        lastCopied,
        notificationAccess,
        mouseKeyboard,
    ) { (rows, finish), settingsNow, lastCopy, access, mouse ->
        toUiState(rows, settingsNow, lastCopy, access, mouse, finish)
    }.combine(tvs) { state, tvsNow -> state.copy(tvs = tvsNow) }
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            toUiState(
                buildRows(
                    link.inbound.value,
                    link.outbound.value,
                    connecting.value,
                    connections.value,
                    canControl.value,
                    batteries.value,
                    deviceLatencies.value,
                    seen.value,
                ),
                settings.current.value,
                lastCopied.value,
                notificationAccess.value,
                mouseKeyboard.value,
                toFinish.value,
            ),
        )

    /** Fingerprint of the device whose link is currently connected, if any. */
    fun connectedFingerprint(): String? {
        // Only an entry whose state is `Connected` counts. An entry in any other state gives null
        // here, even though `buildRows` would still show it in the header.
        val entry = findMacEntry(null, link.inbound.value)?.takeIf { it.state is Connected }
        return entry?.mac?.fingerprint
    }

    /** The home's back tap (ActionAdapter kinds 4 and 19): the window's back. */
    fun onBack() = navigator.back()

    /** The Mac the home's own options act on: the connected one. */
    fun linkedDeviceId(): String? = connectedFingerprint()

    /** Sends what the phone's clipboard holds now, as a new copy. */
    fun sendClipboard() {
        clipboardSync(null)
    }

    /**
     * Pure mapping with no flow access, so the same function serves both the initial value and
     * every later emission.
     */
    fun toUiState(
        rows: DeviceRows,
        settings: LinkSettings,
        lastCopy: LastCopy?,
        notificationAccess: Boolean,
        mouseKeyboard: MouseKeyboardState?,
        toFinish: Pair<Int, String>,
    ): PhoneHomeUiState {
        val state = rows.state
        val (finishCount, finishLabel) = toFinish
        val notificationsOnMac = settings.notificationsOnMac
        // The prompt appears only when the user wants notifications on the Mac but access is
        // missing. For example, `true` and `false` give `true`, and a disabled
        // `notificationsOnMac` never asks.
        val needsNotificationAccess = notificationsOnMac && !notificationAccess
        // Counts seen apps that are not muted. For example, seen keys {a, b, c} with muted {b, x}
        // give 2, because a muted app that was never seen lowers nothing.
        val seenAppsCount = settings.seenApps.keys.count { it !in settings.mutedApps }
        val syncClipboard = settings.syncClipboard
        val autoOpenScreenShare = settings.shareScreen
        // The send time is formatted through the injected `connectionFlags`. When there is no last
        // copy, the whole section is null.
        val lastCopiedState = lastCopy?.let { LastCopied(it.text, connectionFlags(it.sentAt)) }
        // no mouse/keyboard controls while nothing is linked
        val mouseKeyboardState = if (state != Disconnected) mouseKeyboard else null
        // The arguments are positional, so their order must follow the `PhoneHomeUiState`
        // constructor. The final empty list is the tvs slot, which `uiState` overwrites.
        return PhoneHomeUiState(
            state,
            notificationsOnMac,
            seenAppsCount,
            needsNotificationAccess,
            syncClipboard,
            autoOpenScreenShare,
            lastCopiedState,
            mouseKeyboardState,
            rows.rows,
            finishCount,
            finishLabel,
            emptyList<Any>(),
        )
    }

    companion object {
        /**
         * Picks the link entry the header describes (the found entry, else the first one) and
         * builds its state together with the device rows.
         */
        fun buildRows(
            inbound: List<MacLink>,
            outbound: List<LinkPeer>,
            connecting: Boolean,
            connections: Map<String, ConnectionLabel>,
            canControl: Set<Fingerprint>,
            batteries: Map<String, BatteryMessage>,
            latencies: Map<String, Int>,
            seen: Map<String, PowerSnapshot>,
        ): DeviceRows {
            // When no entry is found, the first inbound link becomes the header. With an empty
            // inbound list, `entry` is null and the header falls back to the outbound peers.
            val entry = findMacEntry(null, inbound) ?: inbound.firstOrNull()
            // There are three outcomes. With no inbound entry, the state is `Searching` on the
            // first outbound peer, or `Disconnected` when there are no peers. A `Connected` entry
            // gives `ConnectedDevice`. Any other state gives `Searching`.
            val state: ConnectState = if (entry == null) {
                val peer = outbound.firstOrNull()
                if (peer != null) {
                    // An outbound-only peer has no sleep reason, is not auto-connecting and offers
                    // no retry, so those arguments are fixed here.
                    Searching(peer.name, connecting, null, false, valueFor(peer.fingerprint, seen), false)
                } else {
                    Disconnected
                }
            } else {
                val peer = entry.mac
                val fingerprint = peer.fingerprint
                val linkState = entry.state
                if (linkState is Connected) {
                    // Switching is offered only when the entry allows it and there are at least
                    // two inbound links. For example, `canSwitch` true with one link gives false.
                    // Latency is shown only for a device the phone can control, and is null
                    // otherwise.
                    ConnectedDevice(
                        peer.name,
                        connections[fingerprint],
                        Fingerprint(fingerprint) in canControl,
                        valueFor(fingerprint, batteries),
                        entry.canSwitch && inbound.size > 1,
                        valueFor(fingerprint, latencies).takeIf { Fingerprint(fingerprint) in canControl },
                    )
                } else {
                    // A reason is passed only when the state is `Sleeping`. The auto-connect flag
                    // is an equality check against `AutoConnect`. Retry is hidden while a connect
                    // is in progress, even if the entry allows it.
                    Searching(
                        peer.name,
                        connecting,
                        (linkState as? Sleeping)?.reason,
                        linkState == AutoConnect,
                        valueFor(fingerprint, seen),
                        entry.canRetry && !connecting,
                    )
                }
            }
            // Rows always come from the inbound list, even when the header describes an outbound
            // peer. In that case the header fingerprint passed here is null.
            val rows = connectionRows(inbound, entry?.mac?.fingerprint, connections, batteries, canControl, seen)
            return DeviceRows(state, rows)
        }
    }
}
