package app.androidlink.settings.ui

import android.content.Intent
import android.os.UserManager
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleCoroutineScope
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.db.Fingerprint
import app.input.CommandMessage
import app.input.InputMode
import app.input.InputModeCodec
import core.Navigator
import evnoTix.DeviceSettingsPresenter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pointer.PointerDevice
import screens.Screen

/**
 * The device settings screen ([Screen.Settings]) on the first commit's [DeviceSettingsPresenter]
 * (Presenters.deviceSettingsPresenter): the linked Macs with connect, sound and forget; the link settings'
 * switches (the Mac-dependent ones only while a Mac is linked); and the way on to the permissions
 * overview, stats and about. Each switch is saved in the link settings (prefs `link`); the chosen input
 * mode (trackpad or mouse) also goes to each connected Mac as `input.mode`.
 */
@Composable
fun DeviceSettingsRoute(activity: MainActivity) {
    val presenter = activity.presenters.deviceSettingsPresenter
    val state by presenter.uiState.collectAsState()
    val onEvent = presenter::onEvent
    Column(Modifier.verticalScroll(rememberScrollState())) {
        for (mac in state.macs) {
            Text(mac.name, style = MaterialTheme.typography.titleSmall)
            Row {
                if (!mac.connected) {
                    TextButton(onClick = { onEvent(DeviceSettingsEvent.ConnectMac(mac.id)) }) { Text("Connect") }
                }
                TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenMacSound(mac.id)) }) { Text("Sound") }
                TextButton(onClick = { activity.navigator.openDnd(mac.id) }) { Text("Do not disturb") }
                TextButton(onClick = { onEvent(DeviceSettingsEvent.ForgetMac(mac.id)) }) { Text("Forget") }
            }
        }
        state.notificationsOnMac?.let { on -> SettingSwitch("Notifications on Mac", on) { onEvent(DeviceSettingsEvent.NotificationsOnMacChanged(it)) } }
        state.mediaOnMac?.let { on -> SettingSwitch("Media on Mac", on) { onEvent(DeviceSettingsEvent.MediaOnMacChanged(it)) } }
        if (state.notificationsNeedAccess || state.mediaNeedsAccess) {
            TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenNotificationAccess) }) { Text("Allow notification access") }
        }
        state.syncClipboard?.let { on -> SettingSwitch("Sync clipboard", on) { onEvent(DeviceSettingsEvent.SyncClipboardChanged(it)) } }
        state.receiveShares?.let { on -> SettingSwitch("Receive shares", on) { onEvent(DeviceSettingsEvent.ReceiveSharesChanged(it)) } }
        state.liveStats?.let { on -> SettingSwitch("Live stats", on) { onEvent(DeviceSettingsEvent.LiveStatsChanged(it)) } }
        SettingSwitch("Use relay", state.useRelay) { onEvent(DeviceSettingsEvent.UseRelayChanged(it)) }
        SettingSwitch("Share reports", state.shareReports) { onEvent(DeviceSettingsEvent.ShareReportsChanged(it)) }
        // How the remote desktop's touches drive the Mac; the chosen one is grayed out.
        Row {
            for (mode in InputMode.entries) {
                TextButton(onClick = { onEvent(DeviceSettingsEvent.InputSelected(mode)) }, enabled = mode != state.input) { Text(mode.name) }
            }
        }
        Row {
            TextButton(onClick = { activity.navigator.navigate(Screen.Permissions) }) { Text("Permissions") }
            TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenStats) }) { Text("Stats") }
            TextButton(onClick = { onEvent(DeviceSettingsEvent.About) }) { Text("About") }
        }
    }
}

/** A settings row that switches [checked] when tapped anywhere on it. */
@Composable
private fun SettingSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.toggleable(value = checked, onValueChange = onChange)) {
        Text(label)
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** The device settings presenter on the container's stores, link host and flows (Presenters.deviceSettingsPresenter). */
fun deviceSettingsPresenter(c: AppContainer, navigator: Navigator, scope: LifecycleCoroutineScope) = DeviceSettingsPresenter(
    prefs.SettingsStore(c.application, 1).Typed(),
    c.settingsStore.Typed(),
    c.linkHost,
    c.phoneHome.notificationAccess,
    // The name the linked peer goes by now (FingerprintLookup's kind 8 without the account's names).
    { fp -> c.linkHost.peers.value.firstOrNull { it.fingerprint == fp.hex }?.name ?: "" },
    navigator.screens,
    scope,
    c.pointerHost.selectedNode.map { fp -> fp?.let { PointerDevice(it.hex, c.linkHost.outbound.value.firstOrNull { p -> p.fingerprint == it.hex }?.name ?: "") } }
        .stateIn(scope, SharingStarted.Eagerly, null),
    { c.openSettings(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) },
    { c.application.getSystemService(InputMethodManager::class.java)?.showInputMethodPicker() },
    { c.formFactorFlow.value },
    // The chosen input goes to each connected Mac as `input.mode` (ActionDispatcher kind 0's publishPeer).
    { fp -> c.linkHost.sendMessage(fp.hex, InputModeCodec, CommandMessage(c.settingsStore.current.value.inputFor(c.formFactorFlow.value).mode.key)) },
    c.batteries.flowCollector,
    c.phoneHome.connections,
    { c.stateHub.connect() },
    c.phoneHome.seen.map { seen -> seen.mapKeys { Fingerprint(it.key) } }.stateIn(scope, SharingStarted.Eagerly, emptyMap()),
    c.application.getSystemService(UserManager::class.java)?.isSystemUser == true,
)
