package app.androidlink.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.androidlink.MainActivity

/**
 * The account screen: the avatar that opens the account sheet (the account, remove account,
 * disconnect), the devices section with revoke all, and the account's devices with revoke one.
 */
@Composable
fun AccountRoute(activity: MainActivity) {
    val presenter = activity.runtime.accountPresenter
    val state by presenter.state.collectAsState()
    accountScreen(state, presenter::onAction, Modifier)
    Screen(state, presenter::onEvent)
    // Screen lists the devices itself beside an error only.
    if (state.errorMessage == null) StateContainer(state, presenter::onEvent)
}
