/*
 * Holds an account's identity; withFallbacks replaces a blank name, and fills a null photo URL
 * unless the fallback is blank.
 */
package app.androidlink.account

data class Account(val uid: String, val email: String, val name: String, val photoUrl: String?) {
    fun withFallbacks(fallbackName: String, fallbackPhotoUrl: String?): Account =
        copy(name = name.ifBlank { fallbackName }, photoUrl = photoUrl ?: fallbackPhotoUrl?.takeUnless { it.isBlank() })
}
