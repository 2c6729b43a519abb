package app.androidlink.account.ui

import account.DeletingDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.androidlink.account2.AccountResult
import app.androidlink.account2.CompletedResult
import app.androidlink.account2.DataKind
import app.androidlink.account2.DialogContent
import app.androidlink.account2.DialogContentLambda
import app.androidlink.account2.FailedResult
import app.androidlink.link.ActionTask
import app.androidlink.strings.AccountPermissionStrings
import app.androidlink.strings.AccountStringLookup
import app.androidlink.strings.AppStringSupplier
import app.androidlink.strings.BatteryCallStrings
import app.androidlink.strings.PluralResources
import app.androidlink.strings.SettingsStringLookup
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import theme.LocalAppColors
import theme.LocalAppShapes
import java.time.Instant

/**
 * The account deletion's step shown over the account screens ([dialog]: deleting, failed, or the
 * receipt); none for any other [DialogContent]. Its window draws through the first commit's
 * [DialogContentLambda] (its content lambda: [AccountStateContent]); a dismiss is link/ActionTask
 * kind 23's: [AccountEvent.DismissDeletion] to [handler] for the receipt, else CancelDeleteAccount.
 */
@Composable
fun AccountActionDialog(dialog: DialogContent, handler: (Any?) -> Unit) {
    if (dialog != DeletingDialog && dialog !is AccountResult) return
    Dialog(onDismissRequest = { ActionTask(23, dialog, handler)() }) {
        DialogContentLambda(dialog, handler).invoke(currentComposer, 0)
    }
}

private fun text(strings: () -> Any?) = strings() as StringResource

/**
 * The deletion step's card: while deleting, its title and a spinner; a failure, why (the back end
 * unreachable, or the request refused) with retry; the receipt, how many devices were signed out,
 * whether a confirmation was e-mailed, the receipt id and when, and the data kinds deleted later.
 * Its buttons hand [AccountEvent]s to [onAction].
 */
@Composable
fun AccountStateContent(content: DialogContent, onAction: (Any?) -> Unit, modifier: Modifier?) {
    val title = when (content) {
        is FailedResult -> AccountPermissionStrings(10)
        is CompletedResult -> SettingsStringLookup(4)
        else -> BatteryCallStrings(10)
    }
    Surface(
        modifier = (modifier ?: Modifier).widthIn(max = 400.dp),
        shape = LocalAppShapes.current.dialog,
        color = LocalAppColors.current.dialogContainer,
    ) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(text(title)), style = MaterialTheme.typography.headlineSmall)
            when (content) {
                is CompletedResult -> Receipt(content)
                is FailedResult -> Line(stringResource(text(AccountPermissionStrings(if (content.unreachable) 20 else 11))))
                else -> CircularProgressIndicator()
            }
            if (content is AccountResult) {
                Row(Modifier.align(androidx.compose.ui.Alignment.End)) {
                    if (content is FailedResult) {
                        TextButton(onClick = { onAction(AccountEvent.ConfirmDeleteAccount) }) {
                            Text(stringResource(text(AccountPermissionStrings(12))))
                        }
                    }
                    TextButton(onClick = { onAction(AccountEvent.DismissDeletion) }) {
                        Text(stringResource(text(AccountPermissionStrings(21))))
                    }
                }
            }
        }
    }
}

@Composable
private fun Receipt(result: CompletedResult) {
    Line(
        if (result.count == 0) stringResource(text(AccountStringLookup(22)))
        else pluralStringResource(PluralResources.countPlural.value, result.count, result.count),
    )
    if (result.hasNote) Line(stringResource(text(AccountPermissionStrings(22))))
    Field(stringResource(text(AccountStringLookup(10))), result.detail, true)
    // The UTC date and hour:minute of the ISO-8601 text.
    val time = Instant.ofEpochMilli(result.timestamp).toString()
    Field(stringResource(text(SettingsStringLookup(16))), stringResource(text(SettingsStringLookup(28)), time.substring(0, 10), time.substring(11, 16)))
    if (result.entries.isNotEmpty()) {
        Text(stringResource(text(AccountPermissionStrings(23))), style = MaterialTheme.typography.titleSmall)
        for (entry in result.entries) {
            val kind = when (entry) {
                DataKind.Analytics -> AccountPermissionStrings(24)
                DataKind.CrashReports -> AppStringSupplier(96)
            }
            Line(stringResource(text(kind)), true)
        }
    }
}

/** A labelled value whose text can be selected (the receipt id to quote, its time). */
@Composable
private fun Field(label: String, value: String, highlighted: Boolean = false) {
    Column {
        Text(label, color = LocalAppColors.current.primary, style = MaterialTheme.typography.labelMedium)
        SelectionContainer { Line(value, highlighted) }
    }
}

@Composable
private fun Line(text: String, highlighted: Boolean = false) {
    Text(
        text,
        color = if (highlighted) LocalAppColors.current.primary else LocalAppColors.current.onSurface,
        style = MaterialTheme.typography.bodyMedium,
    )
}
