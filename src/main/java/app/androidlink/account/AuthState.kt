package app.androidlink.account

/**
 * Where signing in to the cloud account stands: [SignedOut], [SigningIn], [SignedIn] with the
 * account, [Failed] with a reason, or ended by the server ([SessionExpired], [SessionInvalid]).
 */
sealed interface AuthState

/** No account is signed in. */
data object SignedOut : AuthState

/** A Google sign-in is running. */
data object SigningIn : AuthState

/** The account is gone or disabled on the server, so the session ended. */
data object SessionExpired : AuthState

/** The session was signed out because it is no longer valid. */
data object SessionInvalid : AuthState
