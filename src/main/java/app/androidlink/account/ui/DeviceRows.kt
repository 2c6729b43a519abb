package app.androidlink.account.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.account2.DeviceItem
import app.androidlink.account2.LinkState
import app.androidlink.strings.MacStringLookup
import app.androidlink.strings.PhoneRemotePresenceStrings
import app.status.ConnectedStatus
import app.ui.status.showStatusText
import app.androidlink.strings.SoundMediaStrings
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import power.Presence
import resources.Res
import resources.acct_devices_title
import resources.ic_remove
import resources.remove
import widgets.ActionIconButton
import widgets.ActionScope
import widgets.ListRow

/** The account sheet's row that opens the devices: their title and this device's name ([summary]). */
@Composable
fun AccountDevicesRow(summary: String, onClick: () -> Unit, modifier: Modifier?) {
    ListRow(leading = { Text(stringResource(Res.string.acct_devices_title)) }, modifier = modifier ?: Modifier, onClick = onClick) {
        Text(summary, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A device's name; [highlighted] (this device, or one online) in the accent colour. */
@Composable
internal fun DeviceTitle(device: DeviceItem, highlighted: Boolean) {
    Text(
        device.name,
        color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
}

/** Under the name: whether the device is linked now, online, asleep or offline; nothing for this device or an unknown one. */
@Composable
internal fun DeviceStatus(device: DeviceItem, isThis: Boolean, presence: Presence) {
    if (isThis) return
    // A linked device's line is the first commit's status label.
    if (device.linkState == LinkState.Connected) return showStatusText(ConnectedStatus)
    val strings: () -> Any? = when {
        presence == Presence.Online -> PhoneRemotePresenceStrings(16)
        presence == Presence.Asleep -> MacStringLookup(4)
        presence == Presence.Offline -> SoundMediaStrings(4)
        else -> return
    }
    Text(stringResource(strings() as StringResource), style = MaterialTheme.typography.bodySmall)
}

/**
 * The device's remove button: it asks to remove it ([onRemove]), off while an action of the card
 * runs. Remove is the only action on another device, so no menu opens ([expanded] stays false).
 */
@Composable
internal fun DeviceMenu(
    device: DeviceItem,
    actionScope: ActionScope,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onRemove: () -> Unit,
) {
    ActionIconButton(
        onClick = {
            onExpandedChange(false)
            onRemove()
        },
        icon = painterResource(Res.drawable.ic_remove),
        contentDescription = stringResource(Res.string.remove) + " " + device.name,
        enabled = !actionScope.isRunning && !expanded,
    )
}
