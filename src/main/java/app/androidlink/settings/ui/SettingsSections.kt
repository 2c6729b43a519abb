package app.androidlink.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.androidlink.actions.DispatchLambda
import app.androidlink.texts.ConnectForgetHandler
import app.androidlink.texts.DeviceSettingsUiState
import app.androidlink.texts.LinkedMac
import app.display2.ViewerSettings
import app.ui.widgets.ToggleState

/** The viewer's display switches (ViewerContent's row): the Mac's screen kept on, and shown over the lock screen. */
@Composable
fun ViewerContentRow(onEvent: (DeviceSettingsEvent) -> Unit, display: ViewerSettings) {
    SettingSwitch("Keep screen on", display.keepScreenOn) { onEvent(DeviceSettingsEvent.ViewerChanged(display.copy(keepScreenOn = it))) }
    SettingSwitch("Show over lock screen", display.showOverLockScreen) { onEvent(DeviceSettingsEvent.ViewerChanged(display.copy(showOverLockScreen = it))) }
}

/** The viewer's colors (ViewerDialog's content): the phone's wallpaper colors or the app's own. */
@Composable
fun ViewerDialogContent(onEvent: (DeviceSettingsEvent) -> Unit, display: ViewerSettings) {
    SettingSwitch("Wallpaper colors", display.wallpaperColors) { onEvent(DeviceSettingsEvent.ViewerChanged(display.copy(wallpaperColors = it))) }
}

/** One linked Mac's row (SelectorBar's body): its name, connect (while not connected), sound, do not disturb and forget. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectorBarContent(mac: LinkedMac, onEvent: (DeviceSettingsEvent) -> Unit) {
    val device = remember { ToggleState() }
    val connect = ConnectForgetHandler(device, onEvent, mac, 0)
    val forget = ConnectForgetHandler(device, onEvent, mac, 1)
    val sound = DispatchLambda(10, onEvent, mac)
    Column {
        Text(mac.name, style = MaterialTheme.typography.titleSmall)
        FlowRow {
            if (!mac.connected) {
                TextButton(onClick = { connect() }) { Text("Connect") }
            }
            TextButton(onClick = { sound() }) { Text("Sound") }
            TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenDnd(mac.id)) }) { Text("Do not disturb") }
            TextButton(onClick = { forget() }) { Text("Forget") }
        }
    }
}

/** The Mac-dependent switches (StateContent's body), each shown only while a Mac is linked (a null value). */
@Composable
fun TextsContentLambda(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    state.notificationsOnMac?.let { on -> SettingSwitch("Notifications on Mac", on) { onEvent(DeviceSettingsEvent.NotificationsOnMacChanged(it)) } }
    state.mediaOnMac?.let { on -> SettingSwitch("Media on Mac", on) { onEvent(DeviceSettingsEvent.MediaOnMacChanged(it)) } }
    state.syncClipboard?.let { on -> SettingSwitch("Sync clipboard", on) { onEvent(DeviceSettingsEvent.SyncClipboardChanged(it)) } }
    state.receiveShares?.let { on -> SettingSwitch("Receive shares", on) { onEvent(DeviceSettingsEvent.ReceiveSharesChanged(it)) } }
    state.liveStats?.let { on -> SettingSwitch("Live stats", on) { onEvent(DeviceSettingsEvent.LiveStatsChanged(it)) } }
}

/** How the phone reaches the Mac. */
@Composable
fun ConnectionSection(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    SettingSwitch("Use relay", state.useRelay) { onEvent(DeviceSettingsEvent.UseRelayChanged(it)) }
}

/** Crash reports, and the way on to the permissions overview, stats and about. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FooterSection(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    SettingSwitch("Share reports", state.shareReports) { onEvent(DeviceSettingsEvent.ShareReportsChanged(it)) }
    FlowRow {
        TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenPermissions) }) { Text("Permissions") }
        TextButton(onClick = { onEvent(DeviceSettingsEvent.OpenStats) }) { Text("Stats") }
        TextButton(onClick = { onEvent(DeviceSettingsEvent.About) }) { Text("About") }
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
