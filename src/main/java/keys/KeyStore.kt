package keys

import android.content.Context
import app.androidlink.mac.PinHash
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.serialization.json.Json
import p9.SavedPin

/**
 * The cameras' PIN as a salted PBKDF2 hash with the viewers it is remembered for (prefs `sealed`,
 * key `pin`); [verify] compares in constant time.
 */
class KeyStore(context: Context) {
    val prefs = context.getSharedPreferences("sealed", Context.MODE_PRIVATE)

    fun load(): SavedPin? = prefs.getString("pin", null)?.let { runCatching { Json.decodeFromString(SavedPin.serializer(), it) }.getOrNull() }

    fun save(pin: SavedPin?) {
        prefs.edit().apply { if (pin == null) remove("pin") else putString("pin", Json.encodeToString(SavedPin.serializer(), pin)) }.apply()
    }

    /** A new hash of [pin] under a fresh salt. */
    fun hash(pin: String): PinHash {
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return PinHash(salt.hex(), ITERATIONS, derive(pin, salt, ITERATIONS).hex())
    }

    fun verify(pin: String, hash: PinHash): Boolean {
        val salt = hash.salt.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return MessageDigest.isEqual(derive(pin, salt, hash.iterations).hex().toByteArray(), hash.hash.toByteArray())
    }

    private fun derive(pin: String, salt: ByteArray, iterations: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(PBEKeySpec(pin.toCharArray(), salt, iterations, 256)).encoded

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    private companion object {
        const val ITERATIONS = 100_000
    }
}
