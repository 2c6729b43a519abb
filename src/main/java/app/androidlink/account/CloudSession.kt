/*
 * Groups an account with its tokens and an expiry in milliseconds.
 */
package app.androidlink.account

internal data class CloudSession(
    val account: Account,
    val idToken: String?,
    val refreshToken: String,
    val expiresAtMs: Long,
)
