/*
 * Lays out the account sheet as one padded column: the name, the e-mail when there is one, then
 * the options and sign-out buttons.
 */
package app.androidlink.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.androidlink.account2.AccountModel
import app.ui.theme.Dimens
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.account_options
import resources.disconnect

/**
 * The account sheet: the signed-in name and e-mail, the account's options and sign-out. Either
 * button closes the sheet first ([onDismiss]).
 */
@Composable
fun AccountSheetContent(
    account: AccountModel,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    onManage: () -> Unit,
    onSignOut: () -> Unit,
) {
    // A null modifier falls back to the plain Modifier, so full width and screen padding apply
    // either way.
    Column((modifier ?: Modifier).fillMaxWidth().padding(Dimens.screenPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spaceSmall)) {
        Text(account.displayName, style = MaterialTheme.typography.titleMedium)
        // A null e-mail draws no line at all; an empty string still draws an empty Text.
        account.email?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        TextButton({ onDismiss(); onManage() }) { Text(stringResource(Res.string.account_options)) }
        // Disabled while signingOut is true, so taps during a running sign-out call neither
        // onDismiss nor onSignOut.
        TextButton({ onDismiss(); onSignOut() }, enabled = !account.signingOut) { Text(stringResource(Res.string.disconnect)) }
    }
}
