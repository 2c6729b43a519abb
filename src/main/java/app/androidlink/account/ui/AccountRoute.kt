package app.androidlink.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import account.AccountPresenter
import app.androidlink.MainActivity
import app.androidlink.strings.AccountPermissionStrings
import app.androidlink.strings.AccountStringLookup
import app.androidlink.strings.StringResourcesB
import app.callbacks.DispatchingReference
import app.remote.screen.ActionDispatcher
import app.ui.widgets.ButtonStyle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import widgets.ActionButton

/**
 * The account screen: the avatar that opens the account sheet (the account, remove account,
 * disconnect), the devices section with revoke all, and the account's devices with revoke one.
 * Signed out it offers sign-in; signed in, deleting the account after a confirmation. The buttons
 * send their events through [ActionDispatcher] (10 sign in, 12 confirm deletion, 13 cancel it),
 * and every AccountEvent reaches the presenter through [DispatchingReference] kind 25.
 */
@Composable
fun AccountRoute(activity: MainActivity) {
    val presenter = activity.runtime.accountPresenter
    val state by presenter.state.collectAsState()
    // The screen's AccountEvents go to the presenter through callbacks/DispatchingReference kind 25
    // (the account sheet's, through onAction, which hands its AccountEvents to the same kind).
    val dispatch = remember(presenter) {
        DispatchingReference(1, presenter, AccountPresenter::class.java, "onEvent", "onEvent(Lapp/androidlink/account/ui/AccountEvent;)V", 0, 25)
    }
    val onAccountEvent: (AccountEvent) -> Unit = { dispatch(it) }
    val onEvent: (Any?) -> Unit = presenter::onAction
    fun text(strings: () -> Any?) = strings() as StringResource
    var confirmDelete by remember { mutableStateOf(false) }
    accountScreen(state, onEvent, Modifier)
    if (state.email == null) {
        ActionButton(stringResource(text(AccountStringLookup(13))), { ActionDispatcher(onEvent, 10).invoke() }, busy = state.authenticating)
    } else {
        ActionButton(stringResource(text(AccountPermissionStrings(5))), { confirmDelete = true }, style = ButtonStyle.DangerText)
    }
    if (confirmDelete) {
        ConfirmDialog(
            title = stringResource(text(AccountPermissionStrings(18))),
            message = stringResource(text(AccountPermissionStrings(6))),
            onConfirm = { confirmDelete = false; ActionDispatcher(onEvent, 12).invoke() },
            onDismiss = { confirmDelete = false; ActionDispatcher(onEvent, 13).invoke() },
            confirmLabel = stringResource(StringResourcesB.confirmLabel.value),
        )
    }
    Screen(state, onAccountEvent)
    // Screen lists the devices itself beside an error only.
    if (state.errorMessage == null) StateContainer(state, onAccountEvent)
}
