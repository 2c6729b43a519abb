package app.androidlink.account.ui

import app.androidlink.account2.AccountModel
import app.androidlink.account2.DialogContent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import qa.AccountEventHandler
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.ok
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * The account dialog chain. While [loggedIn], it shows the dialog that [state] exposes and forwards
 * every control as an [AccountEvent] to [onEvent] (via [AccountEventHandler]) or to [onClosed].
 */
@Composable
fun AccountScreen(
    state: AccountModel,
    loggedIn: Boolean,
    onEvent: (AccountEvent) -> Unit,
    onClosed: () -> Unit,
) {
    // When logged out nothing is composed, so no dialog shows and no events are sent.
    if (!loggedIn) return
    // A missing dialog is shown as None.
    val dialog: DialogContent = state.dialog ?: DialogContent.None
    // Keyed on both callbacks so the handler is rebuilt when either changes instead of calling
    // stale lambdas.
    val eventHandler = remember(onEvent, onClosed) { AccountEventHandler(onClosed) { onEvent(it as AccountEvent) } }
    AccountActionDialog(dialog = dialog, handler = eventHandler)
}

/**
 * Dismissing by back or tapping outside calls onDismiss, same as Cancel.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmLabel: String = stringResource(Res.string.ok),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { Text(message) },
        shape = LocalAppShapes.current.dialog,
        containerColor = LocalAppColors.current.dialogContainer,
    )
}
