package telemetry

import naming.sanitizeName
import java.security.MessageDigest

/**
 * The telemetry identity of the signed-in account (the kind-6 branch of
 * sessions.SessionCheckContinuation): the account id is never sent as it is, only the first 16
 * bytes of a SHA-256 over "android-link-user:" + id, as lowercase hex.
 */
object TelemetryUser {
    /** The hashed form of account [id]. */
    @JvmStatic
    fun hash(id: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest("android-link-user:$id".toByteArray(Charsets.UTF_8))
        return digest.copyOf(16).joinToString("") { String.format("%02x", it) }
    }

    /** Hands the hashed [accountId] to the sink as its user identity; a null id (signed out) clears it. */
    @JvmStatic
    fun update(accountId: String?) {
        Telemetry.sink.update(accountId?.let { hash(it).sanitizeName() })
    }
}
