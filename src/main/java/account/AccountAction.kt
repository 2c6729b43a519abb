package account

/** The account sheet draws the account model the account screens draw. */
typealias AccountUiState = app.androidlink.account2.AccountModel

/** What the account sheet asks for: sign out, or the account's options. */
sealed interface AccountAction {
    data object SignOut : AccountAction
    data object Manage : AccountAction
}
