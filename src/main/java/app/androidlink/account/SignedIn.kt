package app.androidlink.account

/**
 * An AuthState carrying the account that was signed in.
 */
data class SignedIn(val account: Account) : AuthState
