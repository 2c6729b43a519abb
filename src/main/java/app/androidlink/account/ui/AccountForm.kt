package app.androidlink.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.account2.AccountModel
import app.androidlink.strings.AccountStringLookup
import app.ui.widgets.ButtonStyle
import components.AppButton
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel

/**
 * The account step's form: signed in, the account's name and e-mail; signed out, sign in (cancel
 * while it runs). The account's error shows under it.
 */
@Composable
fun AccountForm(account: AccountModel, onEvent: (Any?) -> Unit, modifier: Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val email = account.email
        if (email != null) {
            Text(account.displayName, style = MaterialTheme.typography.titleMedium)
            Text(email, style = MaterialTheme.typography.bodyMedium)
        } else if (account.authenticating) {
            Text(stringResource(text(19)), style = MaterialTheme.typography.bodyMedium)
            AppButton(stringResource(Res.string.cancel), { onEvent(AccountEvent.CancelSignIn) }, Modifier.fillMaxWidth(), ButtonStyle.Ghost)
        } else {
            AppButton(stringResource(text(13)), { onEvent(AccountEvent.SignIn) }, Modifier.fillMaxWidth(), ButtonStyle.Primary)
        }
        account.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    }
}

private fun text(index: Int) = AccountStringLookup(index).invoke() as StringResource
