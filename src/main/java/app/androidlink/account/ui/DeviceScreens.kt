/*
 * Renders the account's linked-device screen: a header with a revoke-all button, a device list,
 * and a confirmation dialog before each destructive action. Screen holds its own dialog flag and
 * an action scope. Confirming launches the matching AccountEvent through that scope, and the
 * header button reads its busy state from the same scope. Each DeviceCard works out presence from
 * connection state, power snapshot and the current time, and offers a removal menu for every
 * device except the current one. User actions leave these composables only as AccountEvent values
 * passed to onEvent.
 */
package app.androidlink.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.status.rememberNowMillis
import app.db.ConnectionLabel
import app.db.LinkMedium
import app.db.MediaKind
import app.androidlink.account2.AccountModel
import app.androidlink.account2.DeviceItem
import app.androidlink.account2.DeviceType
import app.androidlink.account2.LinkState
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import placeholder.ContentPlaceholder
import app.power.PowerSnapshot
import app.power.PowerState
import power.Presence
import resources.Res
import resources.acct_devices_title
import resources.acct_remove_device_message
import resources.acct_remove_device_title
import resources.acct_revoke_all
import resources.acct_revoke_all_busy
import resources.acct_revoke_all_message
import resources.acct_revoke_all_title
import resources.android_link_36
import resources.common_confirm
import resources.common_dismiss
import theme.LocalDimens
import app.ui.widgets.showButton as Button
import widgets.ButtonVariant
import widgets.ListRow
import widgets.Section
import widgets.Surface
import widgets.rememberActionScope

// Sample devices; the list is built when the file is loaded but is not referenced.
private val devices = listOf(
    DeviceItem("1", "Pixel 9 Pro", LinkState.ThisDevice, DeviceType.Phone),
    DeviceItem(
        "2",
        "Alex's MacBook Air",
        LinkState.Connected,
        DeviceType.Mac,
        connection = ConnectionLabel(LinkMedium.WiFi, MediaKind.Local, false),
        power = PowerSnapshot(PowerState.Awake, 1762041540000L),
    ),
    DeviceItem(
        "3",
        "Studio iMac",
        LinkState.Linked,
        DeviceType.Mac,
        power = PowerSnapshot(PowerState.Awake, 1762041420000L),
    ),
    DeviceItem(
        "4",
        "Galaxy Tab S9",
        LinkState.Linked,
        power = PowerSnapshot(PowerState.Asleep, 1762034400000L),
    ),
    DeviceItem("5", "Work MacBook Pro", LinkState.Linked, DeviceType.Mac),
)

/**
 * Lays out the model's devices as a lazy list, one DeviceCard each, with screen padding and
 * section spacing from LocalDimens.
 */
@Composable
fun StateContainer(state: AccountModel, onEvent: (AccountEvent) -> Unit, modifier: Modifier = Modifier) {
    Surface(modifier.fillMaxSize()) {
        LazyColumn(
            contentPadding = PaddingValues(LocalDimens.current.screenPadding),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.sectionSpacing),
        ) {
            // Keying by id ties each card's remembered state (menu expansion, dialog flag) to its
            // device rather than its position, so reordering keeps it. Ids must be unique, because
            // Compose rejects duplicate keys in a lazy list.
            items(state.devices, key = { device -> device.id }) { device ->
                DeviceCard(device, onEvent)
            }
        }
    }
}

@Composable
fun Screen(
    state: AccountModel,
    onEvent: (AccountEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so that both null checks below branch on the same value.
    val errorMessage = state.errorMessage
    var showRevokeAllDialog by remember { mutableStateOf(false) }
    var sectionBusy by remember { mutableStateOf(false) }
    // Recreated whenever the error message changes.
    val actionScope = rememberActionScope(errorMessage)

    Column(modifier, verticalArrangement = Arrangement.spacedBy(LocalDimens.current.sectionSpacing)) {
        Section(stringResource(Res.string.acct_devices_title)) {
            TonalActionButton(
                busy = actionScope.isRunning,
                onClick = { showRevokeAllDialog = true },
            )
        }

        // The placeholder shows only when there is no error message.
        if (errorMessage == null) {
            ContentPlaceholder(Modifier.padding(horizontal = LocalDimens.current.screenPadding))
        }

        // Whether a dialog is present is passed as a Boolean computed from state.dialog, not as
        // the dialog itself.
        AccountScreen(state, state.dialog != null, onEvent) { sectionBusy = false }

        // Confirming first launches RevokeAllDevices in actionScope and then closes the dialog at
        // once. While that scope reports isRunning, the header button shows its busy label.
        if (showRevokeAllDialog) {
            ConfirmDialog(
                title = stringResource(Res.string.acct_revoke_all_title),
                message = stringResource(Res.string.acct_revoke_all_message),
                onConfirm = {
                    actionScope.launch { onEvent(AccountEvent.RevokeAllDevices) }
                    showRevokeAllDialog = false
                },
                onDismiss = { showRevokeAllDialog = false },
            )
        }

        // When an error message is present, the device list fills the remaining height through
        // weight(1f) and is followed by a dismiss button. The dismiss button sends ClearError.
        if (errorMessage != null) {
            StateContainer(state, onEvent, Modifier.weight(1f))
            Button(
                text = stringResource(Res.string.common_dismiss),
                onClick = {
                    sectionBusy = false
                    onEvent(AccountEvent.ClearError)
                },
                style = ButtonVariant.DangerText,
            )
        }
    }
}

@Composable
private fun DeviceCard(device: DeviceItem, onEvent: (AccountEvent) -> Unit) {
    // Both flags are local to this card.
    var expanded by remember { mutableStateOf(false) }
    var showProjectionDialog by remember { mutableStateOf(false) }

    val linkState = device.linkState
    // Passes linkState as the key, in the same way that Screen passes the error message to its
    // scope.
    val actionScope = rememberActionScope(linkState)
    val isThis = linkState == LinkState.ThisDevice
    val now = rememberNowMillis()
    val isConnected = linkState == LinkState.Connected
    // Presence combines three inputs: whether the link is Connected, the device's optional power
    // snapshot, and the time from rememberNowMillis.
    val presence = Presence.resolve(isConnected, device.power, now)
    // The current device is always highlighted. Any other device is highlighted only if its
    // presence resolves to Online. For example, a Linked Mac whose presence resolves to Online is
    // highlighted, and one that resolves otherwise is not.
    val highlighted = isThis || presence == Presence.Online

    ListRow(
        leading = { DeviceTitle(device, highlighted) },
        // The current device has no menu.
        trailing = if (isThis) null else ({
            DeviceMenu(
                device = device,
                actionScope = actionScope,
                expanded = expanded,
                onExpandedChange = { expanded = it },
                onRemove = { showProjectionDialog = true },
            )
        }),
    ) {
        DeviceStatus(device, isThis, presence)
    }

    // Confirming launches Remove with this card's device id in the card's own scope, then hides
    // the dialog. Dismissing only hides it.
    if (showProjectionDialog) {
        ConfirmDialog(
            title = stringResource(Res.string.acct_remove_device_title, device.name),
            message = stringResource(Res.string.acct_remove_device_message),
            onConfirm = {
                actionScope.launch { onEvent(AccountEvent.Remove(device.id)) }
                showProjectionDialog = false
            },
            onDismiss = { showProjectionDialog = false },
            confirmLabel = stringResource(Res.string.common_confirm),
        )
    }
}

/**
 * The label switches between the revoke-all and busy strings, and the same busy flag is forwarded
 * to the button, which uses the tonal style and the link icon.
 */
@Composable
private fun TonalActionButton(
    busy: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        text = stringResource(if (busy) Res.string.acct_revoke_all_busy else Res.string.acct_revoke_all),
        onClick = onClick,
        modifier = modifier,
        style = ButtonVariant.Tonal,
        icon = painterResource(Res.drawable.android_link_36),
        busy = busy,
    )
}
