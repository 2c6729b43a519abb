package app.androidlink.account.ui

import account.DeletingDialog
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.androidlink.account2.CompletedResult
import app.androidlink.account2.DialogContent
import app.androidlink.account2.FailedResult
import app.androidlink.strings.AccountPermissionStrings
import app.androidlink.strings.AccountStringLookup
import app.androidlink.strings.BatteryCallStrings
import app.androidlink.strings.SettingsStringLookup
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The account deletion's step shown over the account screens ([dialog]: deleting, failed, or the
 * receipt); none for [DialogContent.None]. Its button and a dismiss hand
 * [AccountEvent.DismissDeletion] to [handler].
 */
@Composable
fun AccountActionDialog(dialog: DialogContent, handler: (Any?) -> Unit) {
    fun text(strings: () -> Any?) = strings() as StringResource
    val (title, body) = when (dialog) {
        DeletingDialog -> text(BatteryCallStrings(10)) to null
        is FailedResult -> text(AccountPermissionStrings(10)) to stringResource(text(AccountPermissionStrings(if (dialog.unreachable) 20 else 11)))
        is CompletedResult -> text(SettingsStringLookup(4)) to stringResource(text(AccountStringLookup(10))) + ": " + dialog.detail
        else -> return
    }
    val dismiss = { handler(AccountEvent.DismissDeletion) }
    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = { TextButton(onClick = dismiss) { Text(stringResource(text(AccountPermissionStrings(21)))) } },
        title = { Text(stringResource(title)) },
        text = body?.let { { Text(it) } },
    )
}
