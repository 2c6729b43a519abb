package standin.google

import java.util.Base64

/**
 * Stands in for Google sign-in (Play services' sign-in service, which cannot run here). It answers
 * "not signed in" until an account is named: by [signIn] (a test), or by the system property
 * `androidlink.google.account` (an e-mail address). The id token it hands out is an unsigned JWT
 * (`{"iss","sub","email","name","aud"}`), which the cloud stand-in (standin.cloud.CloudServer) reads.
 */
object GoogleAccounts {
    data class GoogleAccount(val email: String, val name: String, val photoUrl: String? = null)

    @Volatile
    private var account: GoogleAccount? = null

    /** The account the next sign-in picks; null signs nobody in. */
    fun signIn(email: String, name: String = email.substringBefore('@'), photoUrl: String? = null) {
        account = GoogleAccount(email, name, photoUrl)
    }

    fun signOut() {
        account = null
    }

    /** The account a sign-in picks now, or null when none is named. */
    fun current(): GoogleAccount? =
        account ?: System.getProperty("androidlink.google.account")?.takeIf { it.isNotBlank() }
            ?.let { GoogleAccount(it, it.substringBefore('@')) }

    /** An id token for [acct], issued for the client id [audience]. */
    fun idToken(acct: GoogleAccount, audience: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        fun q(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
        val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = "{\"iss\":\"accounts.google.com\",\"sub\":${q("g-" + acct.email)},\"email\":${q(acct.email)}," +
            "\"name\":${q(acct.name)},\"aud\":${q(audience)},\"iat\":${System.currentTimeMillis() / 1000}}"
        return header + "." + enc.encodeToString(payload.toByteArray()) + ".sig"
    }
}
