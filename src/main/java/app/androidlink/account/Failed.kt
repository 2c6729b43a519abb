package app.androidlink.account

/**
 * An AuthState holding only a free-text reason for the failure.
 */
data class Failed(val reason: String) : AuthState
