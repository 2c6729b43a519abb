/*
 * Holds a Google ID token with an optional display name and photo URL.
 */
package app.androidlink.account

internal data class GoogleCredential(val idToken: String, val name: String?, val photoUrl: String?)
