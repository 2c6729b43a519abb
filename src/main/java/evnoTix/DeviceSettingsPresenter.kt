/*
 * Builds one observable settings screen state from the viewer and link settings stores, the link
 * host's peer lists, per-mac battery, connection and last-seen maps, notification access and the
 * pointer device, and turns screen events back into store updates, navigation and injected
 * callbacks. All sources meet in a combine that calls screen, and stateIn keeps the latest result.
 * Store writes and section changes made in onEvent flow back through that combine into a new
 * uiState. Nothing else is written directly.
 */
package evnoTix

import androidx.lifecycle.LifecycleCoroutineScope as p_2
import app.androidlink.settings.ui.DeviceSettingsEvent
import battery.BatteryLevel
import app.display2.ViewerSettings
import app.androidlink.link.LinkHost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.db.Connected
import app.db.ConnectionState.Reset as Connecting
import app.db.ConnectionLabel as ConnectionDetails
import app.db.Fingerprint
import app.db.DeviceRole as LocalDevice
import navigation.Destination
import app.db.LinkPeer
import app.db.MacLink
import app.androidlink.app.ScreenNavigator
import pointer.PointerDevice
import app.linksettings.LinkSettings
import app.power.PowerSnapshot as LastSeen
import app.androidlink.texts.DeviceSettingsUiState
import settingsui.MacRow
import app.androidlink.texts.SettingsSection
import prefs.SettingsStore
import telemetry.Telemetry

class DeviceSettingsPresenter(
    private val viewer: SettingsStore.Typed<ViewerSettings>,
    private val settings: SettingsStore.Typed<LinkSettings>,
    private val link: LinkHost,
    private val notificationAccess: StateFlow<Boolean>,
    private val macName: (Fingerprint) -> Any?,
    private val navigator: ScreenNavigator,
    scope: p_2,
    mouseKeyboard: StateFlow<PointerDevice?>,
    private val turnOnPointer: () -> Unit,
    private val chooseKeyboard: () -> Unit,
    private val currentDevice: () -> LocalDevice,
    private val applyInput: (Fingerprint) -> Unit,
    batteries: StateFlow<Map<Fingerprint, BatteryLevel>>,
    connections: StateFlow<Map<String, ConnectionDetails>>,
    private val connectMac: (Fingerprint) -> Unit,
    seen: StateFlow<Map<Fingerprint, LastSeen>>,
    private val isPrimary: Boolean,
) {

    /** The section currently shown. */
    private val sectionFlow = MutableStateFlow(SettingsSection.Display)

    /**
     * Flows are grouped into nested combines so that each combine takes at most five. The seed
     * value is built from each source's current value, so uiState holds a full screen before any
     * flow emits. Eagerly starts collecting in scope right away, not on first subscriber.
     */
    val uiState: StateFlow<DeviceSettingsUiState> = combine(
            sectionFlow,
            viewer.it,
            settings.it,
            combine(
                link.outbound,
                link.inbound,
                batteries,
                connections,
                seen,
                ::Macs,
            ),
            combine(notificationAccess, mouseKeyboard) { noteOn, mouse -> noteOn to mouse },
            ::screen,
        ).stateIn(
            scope,
            SharingStarted.Eagerly,
            screen(
                sectionFlow.value,
                viewer.it.value,
                settings.it.value,
                Macs(link.outbound.value, link.inbound.value, batteries.value, connections.value, seen.value),
                notificationAccess.value to mouseKeyboard.value,
            ),
        )

    /**
     * Every event is logged by its toString before dispatch. Each settings.update uses copy, so
     * unrelated fields are kept, and the change reaches the screen only through settings.it.
     */
    fun onEvent(event: DeviceSettingsEvent) {
        Telemetry.logEvent(event.toString())
        when (event) {
            is DeviceSettingsEvent.ViewerChanged -> viewer.update { event.settings }
            is DeviceSettingsEvent.SyncClipboardChanged ->
                settings.update { it.copy(syncClipboard = event.enabled) }
            is DeviceSettingsEvent.ReceiveSharesChanged ->
                settings.update { it.copy(receiveShares = event.enabled) }
            is DeviceSettingsEvent.LiveStatsChanged ->
                settings.update { it.copy(liveStats = event.enabled) }
            is DeviceSettingsEvent.StatsNumberSelected ->
                settings.update { it.copy(statsNumber = event.number) }
            is DeviceSettingsEvent.UseRelayChanged ->
                settings.update { it.copy(useRelay = event.enabled) }
            is DeviceSettingsEvent.ShareReportsChanged ->
                settings.update { it.copy(shareReports = event.enabled) }
            is DeviceSettingsEvent.SectionSelected -> {
                // Changing only the section is enough to make the combine rebuild the whole screen
                // state.
                sectionFlow.value = event.section
            }
            DeviceSettingsEvent.OpenNotificationAccess -> navigator.navigateTo(Destination.NotificationAccess)
            is DeviceSettingsEvent.NotificationsOnMacChanged -> {
                // The setting is stored first, even when the steps below navigate away. For
                // example, enabling it without access calls onNotificationsEnabled and then opens
                // the access screen. Disabling it only stores false.
                settings.update { it.copy(notificationsOnMac = event.enabled) }
                if (event.enabled) {
                    navigator.onNotificationsEnabled()
                    if (!notificationAccess.value) navigator.navigateTo(Destination.NotificationAccess)
                }
            }
            is DeviceSettingsEvent.MediaOnMacChanged -> {
                settings.update { it.copy(mediaOnMac = event.enabled) }
                // Unlike notifications, enabling media does not call onNotificationsEnabled. It
                // only opens the access screen when access is missing.
                if (event.enabled && !notificationAccess.value) navigator.navigateTo(Destination.NotificationAccess)
            }
            is DeviceSettingsEvent.InputSelected -> {
                // The input is stored for the local device's role first. Then applyInput runs once
                // for each inbound peer whose state is Connected; others are skipped and get
                // nothing here.
                settings.update { it.withInput(currentDevice(), event.input) }
                // Apply the new input to every mac that is connected right now.
                link.inbound.value
                            .mapNotNull { (it.state as? Connected)?.mac }
                            .forEach { applyInput(Fingerprint(it.id)) }
            }
            is DeviceSettingsEvent.RemoteKeyboardSelected ->
                settings.update { it.copy(remoteKeyboard = event.keyboard) }
            is DeviceSettingsEvent.ForgetMac -> link.forget(Fingerprint(event.id))
            is DeviceSettingsEvent.ConnectMac -> connectMac(Fingerprint(event.hex))
            is DeviceSettingsEvent.OpenMacSound -> navigator.selectMac(event.id)
            // These events only forward to the injected callbacks or the navigator and change no
            // state here.
            DeviceSettingsEvent.TurnOnPointer -> turnOnPointer()
            DeviceSettingsEvent.ChooseKeyboard -> chooseKeyboard()
            DeviceSettingsEvent.About -> navigator.navigateTo(Destination.About)
            DeviceSettingsEvent.OpenStats -> navigator.navigateTo(Destination.Stats)
            DeviceSettingsEvent.Back -> navigator.back()
            // The window's navigator shows these (DeviceSettingsRoute).
            is DeviceSettingsEvent.OpenDnd, DeviceSettingsEvent.OpenPermissions -> Unit
        }
    }

    /**
     * Runs both for the seed value and on every combined emission. Because it calls macName and
     * currentDevice each time, their results are read again on every rebuild.
     */
    private fun screen(
        section: SettingsSection,
        viewer: ViewerSettings,
        settings: LinkSettings,
        macs: Macs,
        access: Pair<Boolean, PointerDevice?>,
    ): DeviceSettingsUiState {
        val (noteOn, mouse) = access
        // Macs holds its lists and maps star-projected; they are read here as the flows gave them.
        @Suppress("UNCHECKED_CAST")
        val linked = macs.linked as List<LinkPeer>
        @Suppress("UNCHECKED_CAST")
        val peers = macs.links as List<MacLink>
        // With no linked macs, the mac-dependent fields below become null or false, so the screen
        // can hide them.
        val empty = linked.isEmpty()
        val peersById = peers.associateBy { it.mac.id }
        // Linked macs are listed in the order of their peers.
        val order = peers.withIndex().associate { (index, peer) -> peer.mac.id to index }
        val rows = linked.sortedBy { order[it.id] }.map { mac ->
            val peer = peersById[mac.id]
            // A mac counts as connected only when it has a peer and that peer's state is
            // Connected. Connection details below are read only in that case.
            val connected = peer != null && peer.state is Connected
            // A mac is removable only when it has a peer and at least one other mac is linked,
            // so a lone linked mac is never removable.
            MacRow(
                mac.id,
                mac.name,
                macName(Fingerprint(mac.id)),
                connected,
                macs.batteries[Fingerprint(mac.id)]?.takeIf { connected } as BatteryLevel,
                if (connected) macs.connections[mac.id] as ConnectionDetails? else null,
                peer != null && linked.size > 1,
                peer?.state == Connecting,
                macs.seen[Fingerprint(mac.id)] as LastSeen?,
            )
        }
        // The two warning flags are true only when a mac is linked, the feature is on and
        // notification access is off. Stats number, input mode, keyboard, relay, reports and
        // isPrimary are passed even when no mac is linked.
        return DeviceSettingsUiState(
            section,
            viewer,
            rows,
            if (!empty) settings.notificationsOnMac else null,
            if (!empty) settings.syncClipboard else null,
            if (!empty) settings.receiveShares else null,
            !empty && settings.notificationsOnMac && !noteOn,
            if (!empty) settings.mediaOnMac else null,
            !empty && settings.mediaOnMac && !noteOn,
            if (!empty) mouse else null,
            if (!empty) settings.liveStats else null,
            settings.statsNumber,
            settings.inputFor(currentDevice()).mode,
            settings.defaultRemoteKeyboard,
            settings.relayEnabled,
            settings.crashReports,
            isPrimary,
        )
    }
}
