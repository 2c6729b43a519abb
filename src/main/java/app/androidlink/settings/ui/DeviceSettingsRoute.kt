package app.androidlink.settings.ui

import android.content.Intent
import android.provider.Settings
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
import app.androidlink.MainActivity
import app.db.Fingerprint
import app.linksettings.LinkSettings
import screens.Screen

/**
 * The device settings screen ([Screen.Settings]): the linked Macs with connect, sound and forget;
 * the link settings' switches; and the way on to the permissions overview, stats and about. Each
 * switch is saved in the link settings (prefs `link`), so it is kept across a restart.
 */
@Composable
fun DeviceSettingsRoute(activity: MainActivity) {
    val runtime = activity.runtime
    val settings by runtime.settingsStore.current.collectAsState()
    val macs by runtime.linkHost.outbound.collectAsState()
    val linked by runtime.linkHost.peers.collectAsState()
    val onEvent = { event: DeviceSettingsEvent -> onDeviceSettingsEvent(activity, event) }
    Column(Modifier.verticalScroll(rememberScrollState())) {
        for (mac in macs) {
            Text(mac.name, style = MaterialTheme.typography.titleSmall)
            Row {
                if (linked.none { it.fingerprint == mac.fingerprint }) {
                    TextButton(onClick = { onEvent(DeviceSettingsEvent.ConnectMac(mac.fingerprint)) }) { Text("Connect") }
                }
                TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenMacSound(mac.fingerprint)) }) { Text("Sound") }
                TextButton(onClick = { activity.navigator.openDnd(mac.fingerprint) }) { Text("Do not disturb") }
                TextButton(onClick = { onEvent(DeviceSettingsEvent.ForgetMac(mac.fingerprint)) }) { Text("Forget") }
            }
        }
        SettingSwitch("Notifications on Mac", settings.notificationsOnMac) { onEvent(DeviceSettingsEvent.NotificationsOnMacChanged(it)) }
        SettingSwitch("Media on Mac", settings.mediaOnMac) { onEvent(DeviceSettingsEvent.MediaOnMacChanged(it)) }
        SettingSwitch("Sync clipboard", settings.syncClipboard) { onEvent(DeviceSettingsEvent.SyncClipboardChanged(it)) }
        SettingSwitch("Receive shares", settings.receiveShares) { onEvent(DeviceSettingsEvent.ReceiveSharesChanged(it)) }
        SettingSwitch("Live stats", settings.liveStats) { onEvent(DeviceSettingsEvent.LiveStatsChanged(it)) }
        SettingSwitch("Use relay", settings.relayEnabled) { onEvent(DeviceSettingsEvent.UseRelayChanged(it)) }
        SettingSwitch("Share reports", settings.crashReports) { onEvent(DeviceSettingsEvent.ShareReportsChanged(it)) }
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

/** Handles [event] as DeviceSettingsPresenter.onEvent does, on the window's parts. */
fun onDeviceSettingsEvent(activity: MainActivity, event: DeviceSettingsEvent) {
    val runtime = activity.runtime
    val navigator = activity.navigator
    fun save(change: (LinkSettings) -> LinkSettings) = runtime.settingsStore.update { change(it as LinkSettings) }
    val noteAccess = runtime.phoneHome.hasNotificationAccess()
    val openNotificationAccess = { runtime.openSettings(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) }
    when (event) {
        is DeviceSettingsEvent.SyncClipboardChanged -> save { it.copy(syncClipboard = event.enabled) }
        is DeviceSettingsEvent.ReceiveSharesChanged -> save { it.copy(receiveShares = event.enabled) }
        is DeviceSettingsEvent.LiveStatsChanged -> save { it.copy(liveStats = event.enabled) }
        is DeviceSettingsEvent.UseRelayChanged -> save { it.copy(useRelay = event.enabled) }
        is DeviceSettingsEvent.ShareReportsChanged -> save { it.copy(shareReports = event.enabled) }
        // Turning these on without notification access also opens the access screen.
        is DeviceSettingsEvent.NotificationsOnMacChanged -> {
            save { it.copy(notificationsOnMac = event.enabled) }
            if (event.enabled && !noteAccess) openNotificationAccess()
        }
        is DeviceSettingsEvent.MediaOnMacChanged -> {
            save { it.copy(mediaOnMac = event.enabled) }
            if (event.enabled && !noteAccess) openNotificationAccess()
        }
        DeviceSettingsEvent.OpenNotificationAccess -> openNotificationAccess()
        is DeviceSettingsEvent.ForgetMac -> runtime.linkHost.forget(Fingerprint(event.id))
        is DeviceSettingsEvent.ConnectMac -> runtime.stateHub.connect()
        is DeviceSettingsEvent.OpenMacSound -> navigator.openMacSound(event.id)
        DeviceSettingsEvent.About -> navigator.navigate(Screen.About)
        DeviceSettingsEvent.OpenStats -> navigator.navigate(Screen.Stats)
        DeviceSettingsEvent.Back -> navigator.back()
        else -> Unit
    }
}
