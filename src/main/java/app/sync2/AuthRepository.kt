package app.sync2

import app.androidlink.account.AuthException
import app.androidlink.account.AuthState
import app.androidlink.account.CloudSession
import app.androidlink.account.DeletionReceipt
import app.androidlink.account.Failed as Failed2
import app.androidlink.account.ProtocolException
import app.androidlink.account.SavedAccount
import app.androidlink.account.SessionExpired
import app.androidlink.account.SessionInvalid
import app.androidlink.account.SignedIn
import app.androidlink.account.SignedOut
import app.androidlink.account.SigningIn
import app.androidlink.account.SyncException
import app.androidlink.account.TimeoutException2
import app.androidlink.app.CurrentTimeSource
import app.androidlink.account.AccountStore as LinkManager
import app.androidlink.account.CloudAuth as KindTaggedHolder
import app.db.Fingerprint
import app.backend.RelayClient
import app.androidlink.account.GoogleSignIn as ServiceHolder
import auth.AuthCredentials
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Keeps one signed-in account session behind AuthCredentials. The saved account and the current
 * cloud session are read and written under mutex. The account is loaded from, and saved or cleared
 * through, callback. Every change of sign-in status is published through stateFlow.
 */
class AuthRepository(
    private val remoteDataSource: ServiceHolder,
    private val authApi: KindTaggedHolder,
    private val callback: LinkManager,
) : AuthCredentials {

    private val now: CurrentTimeSource = CurrentTimeSource.INSTANCE

    private var userInfo: SavedAccount? = null // cleared on sign-out
    private var tokenData: CloudSession? = null // cleared on sign-out
    /**
     * Holds the account uid rather than a token, and is volatile so accountId, token and
     * checkSignedIn can read it without taking the mutex.
     */
    @Volatile private var cachedToken: String? = null
    /**
     * Starts as SignedOut; init switches it to SignedIn directly when a saved account exists,
     * without any network call.
     */
    private val stateFlow = MutableStateFlow<AuthState>(SignedOut)
    override val state: StateFlow<AuthState> = stateFlow.asStateFlow()
    private val mutex = Mutex()

    init {
        // A saved account signs in again at start, from its refresh token.
        callback.load()?.let {
            userInfo = it
            cachedToken = it.account.uid
            stateFlow.value = SignedIn(it.account)
        }
    }

    /** The signed-in account's uid, or null when signed out. */
    val accountId: String? get() = cachedToken

    /** The sign-in state, as the poll loop reads it. */
    val readOnlyState: StateFlow<AuthState> get() = state

    /** Renews the session's token and fills in the profile it lacks. */
    suspend fun runSync() = refreshToken()

    /** The account was deleted elsewhere: the session ends here. */
    suspend fun deletedElsewhere2() = resetSession(tokenExpired = false)

    /** The same uid, for the callers that ask for it as the token's owner. */
    val token: String? get() = cachedToken

    /** This phone's fingerprint (hex), which names its side of the signal inboxes; set once the identity is known. */
    @Volatile var currentHex: String = ""

    /** A fresh id token for cloud calls (see [getFreshToken]). */
    suspend fun authToken(): String? = getFreshToken()

    /**
     * Default action when a token refresh fails with a message listed in ignoredErrorCodes: it
     * ends the session and shows SessionExpired rather than SignedOut.
     */
    private var reauthAction: suspend () -> Unit = { resetSession(tokenExpired = true) }

    /**
     * Goes from a Google credential to a cloud session, filling the account's missing name or
     * photo from the Google profile. Cancellation puts back the state from before SigningIn and
     * rethrows, so the UI is not left stuck in SigningIn.
     */
    override suspend fun signIn(): Boolean {
        stateFlow.value = SigningIn
        val googleCred = try {
            remoteDataSource.signInWithGoogle()
        } catch (e: SyncException) {
            stateFlow.value = Failed2(e.message ?: "sign-in failed")
            return false
        } catch (e: CancellationException) {
            stateFlow.value = userInfo?.let { SignedIn(it.account) } ?: SignedOut
            throw e
        }
        if (googleCred == null) {
            stateFlow.value = userInfo?.let { SignedIn(it.account) } ?: SignedOut
            return false
        }
        return try {
            val session = authApi.signInWithGoogleIdToken(googleCred)
            val merged = session.copy(
                account = session.account.withFallbacks(googleCred.name.orEmpty(), googleCred.photoUrl),
            )
            // updateTokens writes the fields getFreshToken reads, so it must run while holding the
            // same mutex.
            mutex.lock()
            try {
                updateTokens(merged)
            } finally {
                mutex.unlock()
            }
            stateFlow.value = SignedIn(merged.account)
            true
        } catch (e: SyncException) {
            stateFlow.value = Failed2(e.message ?: "sign-in failed")
            false
        } catch (e: CancellationException) {
            stateFlow.value = userInfo?.let { SignedIn(it.account) } ?: SignedOut
            throw e
        }
    }

    /**
     * Reads auth_time from the second dot-separated segment of the id token. Any decode or parse
     * failure counts as not recent. Example: auth_time 1,000 s and now 1,500,000 ms give 500,000
     * ms, which is within the 840,000 ms limit, so the result is true.
     */
    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun isRecentlyAuthenticated(): Boolean {
        val rawToken = getFreshToken() ?: return false
        val payload = rawToken.split(".").getOrNull(1) ?: return false

        val authTime = runCatching {
            val decoded = Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(payload)
            val root = json.decodeFromString(JsonElement.serializer(), decoded.decodeToString()) as JsonObject
            (root["auth_time"] as? JsonPrimitive)?.longOrNull
        }.getOrNull() ?: return false

        // auth_time is in seconds, the clock in milliseconds
        return now() - authTime * 1000 <= 840_000L
    }

    /**
     * The mutex lets only one caller at a time check or refresh the token. With no cached session,
     * it builds one from the saved refresh token with an empty id token and expiry 0, which forces
     * a refresh. Example: exactly 300,000 ms left is not more than 300,000, so it refreshes.
     */
    override suspend fun getFreshToken(): String? {
        mutex.lock()
        var latestToken: TimeoutException2? = null
        try {
            val current = tokenData
            // reuse the token while more than five minutes of it remain
            if (current != null && current.expiresAtMs - now() > 300_000L) {
                return current.idToken
            }
            val base = current ?: userInfo?.let { CloudSession(it.account, "", it.refreshToken, 0L) }
                ?: return null
            try {
                val refreshed = authApi.refreshIdToken(base)
                updateTokens(refreshed)
                return refreshed.idToken
            } catch (e: AuthException) {
                return null
            } catch (cancel: TimeoutException2) {
                latestToken = cancel
            }
        } finally {
            mutex.unlock()
        }
        // Runs after unlock because reauthAction and resetSession take the same non-reentrant
        // Mutex, and locking it again here would suspend forever. Only the TimeoutException2 path
        // reaches this point, and a null message is not in the set, so it leads to SignedOut.
        if (latestToken?.message in ignoredErrorCodes) {
            reauthAction()
        } else {
            resetSession(tokenExpired = false)
        }
        return null
    }

    /**
     * Acts only when the signed-in account lacks a name or photo. The uid check and the fallback
     * merge run under the lock, and each early return inside withLock still releases it.
     */
    override suspend fun refreshToken() {
        val signedIn = stateFlow.value as? SignedIn ?: return
        if (signedIn.account.name.isNotBlank() && signedIn.account.photoUrl != null) return
        val rawToken = getFreshToken() ?: return
        val info = try {
            authApi.getAccountInfo(rawToken)
        } catch (e: SyncException) {
            null
        } ?: return
        val patched = mutex.withLock {
            val latest = userInfo ?: return
            if (latest.account.uid != info.uid) return // profile belongs to another account
            val fixedAccount = latest.account.withFallbacks(info.name, info.photoUrl)
            if (fixedAccount == latest.account) return // nothing missing
            val saved = latest.copy(account = fixedAccount)
            userInfo = saved
            // Persists the patched account alongside the in-memory copy, so a later load sees the
            // filled-in profile.
            callback.scheduleAction(saved)
            tokenData = tokenData?.copy(account = fixedAccount)
            fixedAccount
        }
        // The state is read again because a sign-out or another sign-in may have happened while
        // account info was fetched. Only the same uid is updated.
        val currentSignedIn = stateFlow.value as? SignedIn
        if (currentSignedIn?.account?.uid == patched.uid) {
            stateFlow.value = SignedIn(patched)
        }
    }

    /**
     * Makes one retry. After a ProtocolException it calls onError, then re-authenticates
     * interactively through checkSignedIn. An error from the second send propagates to the caller.
     */
    @Throws(ProtocolException::class)
    override suspend fun callWithRetry(
        client: RelayClient,
        body: List<Fingerprint>,
        onError: () -> Any?,
    ): DeletionReceipt = try {
        client.sendNotifications(body)
    } catch (e: ProtocolException) {
        onError()
        if (checkSignedIn()) {
            client.sendNotifications(body)
        } else {
            throw ProtocolException("not signed in again")
        }
    }

    /**
     * Clears the same fields resetSession does. Only the final state differs: SessionInvalid or
     * SignedOut.
     */
    override suspend fun signOut(invalidated: Boolean) {
        mutex.withLock {
            tokenData = null
            userInfo = null
            cachedToken = null
            callback.refreshState()
        }
        stateFlow.value = if (invalidated) SessionInvalid else SignedOut
    }

    /**
     * Re-runs Google sign-in and accepts it only for the uid already held. It keeps the stored
     * profile over the fresh one and leaves stateFlow untouched.
     */
    override suspend fun checkSignedIn(): Boolean {
        val uid = cachedToken ?: return false
        val httpToken = try {
            remoteDataSource.signInWithGoogle()
        } catch (e: SyncException) {
            return false
        }
        if (httpToken == null) return false
        return try {
            val fresh = authApi.signInWithGoogleIdToken(httpToken)
            if (fresh.account.uid != uid) return false
            mutex.lock()
            try {
                val mergedAccount = userInfo?.account ?: fresh.account
                updateTokens(fresh.copy(account = mergedAccount))
            } finally {
                mutex.unlock()
            }
            true
        } catch (e: SyncException) {
            false
        }
    }

    /**
     * The caller must hold mutex. The account is handed to callback for saving only when it
     * differs, by equals, from the one held.
     */
    private fun updateTokens(cloudSession: CloudSession) {
        tokenData = cloudSession
        val newInfo = SavedAccount(cloudSession.account, cloudSession.refreshToken)
        if (newInfo != userInfo) callback.scheduleAction(newInfo)
        userInfo = newInfo
        cachedToken = cloudSession.account.uid
    }

    /**
     * Used when the session ends from outside, as in deletedElsewhere2 and the default
     * reauthAction. tokenExpired chooses SessionExpired over SignedOut.
     */
    suspend fun resetSession(tokenExpired: Boolean) {
        mutex.withLock {
            tokenData = null
            userInfo = null
            cachedToken = null
            callback.refreshState()
        }
        stateFlow.value = if (tokenExpired) SessionExpired else SignedOut
    }

    companion object {
        // Error messages meaning the account itself is gone; these run the reauth action.
        val ignoredErrorCodes = setOf("USER_NOT_FOUND", "USER_DISABLED")

        /**
         * Shared parser that isRecentlyAuthenticated uses to read the token payload as a generic
         * JsonElement.
         */
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }
}
