/*
 * Shows the signed-in account as a round avatar button that opens a bottom sheet with the
 * account's name, email, a count of linked Macs, a devices row and remove/disconnect buttons, and
 * asks for confirmation before removal. accountScreen owns the flag that opens the sheet,
 * accountDialog owns the confirm and devices flags, and removeAccountItem holds no state and only
 * forwards presses through its callbacks. All outward actions go through one onEvent callback.
 * Disconnect passes it the email, and confirmed removal passes it the whole AccountModel.
 */
package app.androidlink.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.androidlink.account2.AccountModel
import app.androidlink.account2.DeviceType
import app.androidlink.account2.LinkState
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.account_options
import resources.disconnect
import resources.remove_account
import resources.remove_account_message
import resources.remove_account_title
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppShapes
import theme.LocalAppSizes
import theme.SizeTokens
import theme.clipToShape
import widgets.ActionButton
import widgets.Avatar
import app.ui.widgets.ButtonStyle
import app.ui.widgets.ResultStatus
import androidx.compose.foundation.clickable as pressable

@Composable
fun accountScreen(state: AccountModel, onEvent: (Any?) -> Unit, modifier: Modifier) {
    // Reading email once means the null check below and the later status choice use the same
    // value.
    val email = state.email
    // Nothing is shown while no account is present
    if (email == null) {
        // While email is null no state is remembered here, so showDialog starts again as false
        // once an account appears.
        return
    }
    // Set to true by a tap on the avatar and back to false by the sheet's dismiss callback. It
    // survives recomposition but not this composable leaving the tree.
    var showDialog by remember { mutableStateOf(false) }
    val label = stringResource(Res.string.account_options)

    // Modifier order matters here: the minimum interactive size comes first so the touch target
    // keeps its minimum size, and the clip comes before pressable so the press area is the circle.
    // One label serves as both the click label and the content description.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clipToShape(LocalAppShapes.current.circle)
            .pressable(onClickLabel = label, role = Role.Button, onClick = { showDialog = true })
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center
    ) {
        Avatar(
            state.displayName,
            state.avatarUrl,
            null,
            LocalAppSizes.current.avatar,
            if (email != null) ResultStatus.Success else ResultStatus.None
        )
    }

    if (showDialog) {
        accountDialog(state, onEvent) { showDialog = false }
    }
}

@Composable
fun removeAccountItem(
    state: AccountModel,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    onOpenDevices: () -> Unit,
    onDisconnect: () -> Unit
) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = dimens.screenPadding, end = dimens.screenPadding, bottom = dimens.bottomPadding),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Avatar(
            state.displayName,
            state.avatarUrl,
            null,
            SizeTokens.avatarLarge,
            if (state.email != null) ResultStatus.Success else ResultStatus.None
        )

        Text(
            text = state.displayName,
            style = MaterialTheme.typography.titleLarge
        )

        // Falls back to empty text when there is no email.
        Text(
            text = state.email ?: "",
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium
        )

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = LocalAppShapes.current.card,
            color = colors.cardBackground,
            contentColor = colors.onCard
        ) {
            Column(
                modifier = Modifier.padding(dimens.screenPadding),
                verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
            ) {
                // Shows only the bare number from countConnectedMacs, for example "2".
                Text(
                    text = state.countConnectedMacs().toString(),
                    color = colors.onCard
                )
            }
        }

        AccountDevicesRow(state.deviceSummary, onOpenDevices, null)

        // Both destructive buttons share one style.
        val buttonStyle = ButtonStyle.DangerText
        ActionButton(
            text = stringResource(Res.string.remove_account),
            onClick = onRemove,
            modifier = Modifier.fillMaxWidth(),
            style = buttonStyle
        )
        ActionButton(
            text = stringResource(Res.string.disconnect),
            onClick = onDisconnect,
            modifier = Modifier.fillMaxWidth(),
            style = buttonStyle
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun accountDialog(state: AccountModel, onEvent: (Any?) -> Unit, onDismiss: () -> Unit) {
    // These flags belong to this sheet instance and reset to false whenever it leaves composition,
    // for example after onDismiss hides it.
    var showConfirm by remember { mutableStateOf(false) }
    var showDevices by remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LocalAppColors.current.sheetBackground
    ) {
        removeAccountItem(
            state = state,
            onRemove = { showConfirm = true },
            onOpenDevices = { showDevices = true },
            onDisconnect = { onEvent(state.email) }
        )
    }

    // Composed whenever the sheet is, whatever the value of showDevices. The trailing lambda is
    // how it clears the flag.
    AccountScreen(state, showDevices, onEvent) {
        showDevices = false
    }

    if (showConfirm) {
        ConfirmDialog(
            title = stringResource(Res.string.remove_account_title),
            message = stringResource(Res.string.remove_account_message),
            onConfirm = {
                showConfirm = false
                onDismiss()
                onEvent(state)
            },
            onDismiss = { showConfirm = false }
        )
    }
}

/**
 * Counts Mac devices that are Connected or Linked. For Macs in Connected, Linked and another state
 * plus a Connected non-Mac, the result is 2. An empty device list gives 0.
 */
fun AccountModel.countConnectedMacs(): Int {
    return devices
        .count { it.type == DeviceType.Mac && (it.linkState == LinkState.Connected || it.linkState == LinkState.Linked) }
}
