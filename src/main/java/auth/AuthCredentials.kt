package auth

import app.androidlink.account.AuthState
import app.androidlink.account.DeletionReceipt
import app.db.Fingerprint
import app.backend.RelayClient
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in cloud account: Google sign-in, the ID token for cloud calls, and sign-out.
 */
interface AuthCredentials {
    /** Where signing in stands. */
    val state: StateFlow<AuthState>

    /** Signs in with Google; true when an account is signed in afterwards. */
    suspend fun signIn(): Boolean

    /** True when the account signed in recently enough for a sensitive action. */
    suspend fun isRecentlyAuthenticated(): Boolean

    /** An ID token that stays valid for a while, or null when signed out. */
    suspend fun getFreshToken(): String?

    /** Renews the ID token and the account details. */
    suspend fun refreshToken()

    /** Sends [body] through [client], signing in again once when the server rejects the session. */
    suspend fun callWithRetry(client: RelayClient, body: List<Fingerprint>, onError: () -> Any?): DeletionReceipt

    /** Signs out; [invalidated] tells that the server ended the session. */
    suspend fun signOut(invalidated: Boolean)

    /** True when the saved session is still signed in on the server. */
    suspend fun checkSignedIn(): Boolean
}
