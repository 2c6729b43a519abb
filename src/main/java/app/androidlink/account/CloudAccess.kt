package app.androidlink.account

import android.content.Context
import app.backend.cloudRequest
import app.backend.encodeValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import standin.google.GoogleAccounts

/** A cloud call that could not reach the server (no connection, no answer, 5xx). */
typealias ConnectionException = AuthException

/** A cloud call the server refused (4xx); the message is the server's (e.g. `USER_NOT_FOUND`). */
typealias RefusedException = TimeoutException2

/** The kinds of data an account deletion may still have pending, by their wire [key]. */
enum class PendingItem(val key: String) {
    Analytics("analytics"),
    CrashReports("crashReports"),
}

/** The profile the auth server keeps for an account. */
data class AccountInfo(val uid: String, val email: String, val name: String, val photoUrl: String?)

/**
 * Google sign-in: asks the sign-in service for the account the user picks and returns its id token,
 * or null when nobody signs in. Here the service is the stand-in standin.google.GoogleAccounts.
 */
class GoogleSignIn(private val context: Context? = null) {
    internal suspend fun signInWithGoogle(): GoogleCredential? {
        val account = GoogleAccounts.current() ?: return null
        return GoogleCredential(GoogleAccounts.idToken(account, CLIENT_ID), account.name, account.photoUrl)
    }

    companion object {
        /** The app's OAuth client id (a placeholder). */
        const val CLIENT_ID = "000000000000-androidlink.apps.googleusercontent.example"
    }
}

/**
 * The cloud auth API (Firebase-Auth style): signs in with a Google id token, refreshes the id
 * token, reads the account's profile. Errors: [ConnectionException] when the server cannot be
 * reached, [RefusedException] with the server's code when it refuses.
 */
class CloudAuth {
    private suspend fun post(url: String, body: String, contentType: String = "application/json"): JsonObject =
        withContext(Dispatchers.IO) {
            cloudRequest(url, "POST", 15_000, emptyMap(), body, contentType) as? JsonObject
        } ?: throw RefusedException("no answer")

    internal suspend fun signInWithGoogleIdToken(credential: GoogleCredential): CloudSession {
        val body = buildJsonObject {
            put("postBody", "id_token=" + encodeValue(credential.idToken) + "&providerId=google.com")
            put("requestUri", "http://localhost")
            put("returnIdpCredential", true)
            put("returnSecureToken", true)
        }
        val answer = post("$AUTH_HOST/v1/accounts:signInWithIdp?key=$API_KEY", body.toString())
        val account = Account(
            uid = answer.text("localId") ?: throw RefusedException("no account in the answer"),
            email = answer.text("email") ?: "",
            name = answer.text("displayName") ?: "",
            photoUrl = answer.text("photoUrl"),
        )
        return CloudSession(
            account,
            answer.text("idToken"),
            answer.text("refreshToken") ?: throw RefusedException("no refresh token in the answer"),
            expiry(answer.text("expiresIn")),
        )
    }

    internal suspend fun refreshIdToken(session: CloudSession): CloudSession {
        val answer = post(
            "$TOKEN_HOST/v1/token?key=$API_KEY",
            "grant_type=refresh_token&refresh_token=" + encodeValue(session.refreshToken),
            "application/x-www-form-urlencoded",
        )
        return session.copy(
            idToken = answer.text("id_token"),
            refreshToken = answer.text("refresh_token") ?: session.refreshToken,
            expiresAtMs = expiry(answer.text("expires_in")),
        )
    }

    suspend fun getAccountInfo(idToken: String): AccountInfo? {
        val answer = post("$AUTH_HOST/v1/accounts:lookup?key=$API_KEY", buildJsonObject { put("idToken", idToken) }.toString())
        val user = (answer["users"] as? JsonArray)?.firstOrNull() as? JsonObject ?: return null
        return AccountInfo(user.text("localId") ?: return null, user.text("email") ?: "", user.text("displayName") ?: "", user.text("photoUrl"))
    }

    private fun expiry(seconds: String?): Long = System.currentTimeMillis() + (seconds?.toLongOrNull() ?: 3600L) * 1000L

    private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    companion object {
        /** Placeholder hosts; the setting `androidlink.cloud` points them at the stand-in. */
        const val AUTH_HOST = "https://identitytoolkit.example"
        const val TOKEN_HOST = "https://securetoken.example"
        const val API_KEY = "placeholder-api-key"
    }
}

/**
 * Keeps the signed-in account and its refresh token (prefs `account`), so a restart stays signed
 * in: [scheduleAction] saves, [refreshState] clears, [load] reads back.
 */
class AccountStore(context: Context) {
    private val prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE)

    fun scheduleAction(saved: SavedAccount) {
        prefs.edit()
            .putString("uid", saved.account.uid).putString("email", saved.account.email)
            .putString("name", saved.account.name).putString("photoUrl", saved.account.photoUrl)
            .putString("refreshToken", saved.refreshToken).apply()
    }

    fun refreshState() {
        prefs.edit().clear().apply()
    }

    fun load(): SavedAccount? {
        val uid = prefs.getString("uid", null) ?: return null
        val refresh = prefs.getString("refreshToken", null) ?: return null
        return SavedAccount(
            Account(uid, prefs.getString("email", "") ?: "", prefs.getString("name", "") ?: "", prefs.getString("photoUrl", null)),
            refresh,
        )
    }
}

