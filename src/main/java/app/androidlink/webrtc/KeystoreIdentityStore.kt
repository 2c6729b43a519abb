package app.androidlink.webrtc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import app.androidlink.link.X25519
import app.db.KeyPair
import crypto.Crypto as CryptoService
import java.security.KeyStore
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import telemetry.Telemetry

/**
 * The Link identity is persisted encrypted: a device key in the Android Keystore
 * seals the secret with AES-GCM, which is written as one Base64 blob into private
 * app storage. The plain secret is never on disk — what is wrapped is the
 * secret itself. A stored blob that can't be opened for good (a damaged blob, a
 * missing or invalidated Keystore key) means the old identity is lost: a new one
 * is made and this device must be linked again. Passing Keystore errors are
 * retried, and the blob is kept when they don't go away.
 */
class KeystoreIdentityStore(
    application: Application,
    val crypto: CryptoService,
) {
    val prefs: SharedPreferences =
        application.getSharedPreferences("link_identity", Context.MODE_PRIVATE)

    /** The decrypted identity, read from storage and Keystore once per process. */
    var cachedIdentity: KeyPair? = null

    /**
     * Only a successful load is cached. After a throw the next call loads again, and the lock
     * keeps two callers from making identities at once.
     */
    @Synchronized
    fun getIdentity(): KeyPair = cachedIdentity ?: loadIdentity().also { cachedIdentity = it }

    fun loadIdentity(): KeyPair {
        // With no stored blob there is nothing to lose, so a fresh identity is made.
        val stored = prefs.getString(PREFERENCE_IDENTITY, null) ?: return createIdentity()
        var lastFailure: Exception? = null
        // At most three tries, waiting 0.3 s in all, on the caller's thread and under the
        // getIdentity lock.
        for (attempt in 1..KEYSTORE_ATTEMPTS) {
            if (attempt > 1) Thread.sleep(100L * (attempt - 1)) // 0.1 s, then 0.2 s
            try {
                return decryptIdentity(stored)
            } catch (e: Exception) {
                // decryptIdentity throws AudioRouteCompanion for bad Base64, a short blob, a
                // missing Keystore key or a wrong key length.
                if (e is AudioRouteCompanion ||
                    e is KeyPermanentlyInvalidatedException ||
                    e is UnrecoverableKeyException ||
                    e is AEADBadTagException
                ) {
                    // A damaged blob or a key the Keystore will not hand out again:
                    // no retry heals that. The old key is dropped, a new identity is
                    // made and the time of the reset is kept.
                    Log.e(TAG, IDENTITY_RESET_MESSAGE, e)
                    Telemetry.reportError(e, "link.identity_lost")
                    // Dropping the alias lets getWrappingKey generate a new key for the new blob.
                    // A failed delete is ignored.
                    runCatching {
                        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
                        keyStore.deleteEntry(KEY_ALIAS)
                    }
                    // createIdentity overwrites the stored blob first, then the reset time is
                    // written with commit.
                    return createIdentity().also {
                        prefs.edit().putLong(PREFERENCE_RESET_AT, System.currentTimeMillis()).commit()
                    }
                }
                // A transient Keystore hiccup is worth retrying — but not forever.
                Log.w(TAG, "The Keystore can't open the Link identity yet (try $attempt of $KEYSTORE_ATTEMPTS)", e)
                // The last failure becomes the cause of the exception thrown after the final try.
                lastFailure = e
            }
        }
        // Keep the blob and let a later call try again.
        throw IllegalStateException(
            "The Keystore can't open the Link identity now; it is kept for the next try",
            lastFailure,
        )
    }

    /** Keystore key (created on first use) for wrapping the identity. */
    private fun getWrappingKey(): SecretKey {
        // An AndroidKeyStore instance has to be loaded before any entry can be read.
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

        // The key is AES-256 for GCM with no padding, for both wrapping and unwrapping.
        val keySpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            .apply { init(keySpec) }
            .generateKey()
    }

    /**
     * Generates a new identity and persists its private half, wrapped.
     */
    @SuppressLint("ApplySharedPref")
    fun createIdentity(): KeyPair {
        // crypto.random must be a SecureRandom; the cast throws otherwise.
        val secret = ByteArray(PRIVATE_KEY_SIZE)
        (crypto.random as SecureRandom).nextBytes(secret)
        val profile = X25519.keyPairFromPrivate(crypto, secret)

        // No IV is passed, so the Keystore picks a fresh one for this encryption.
        val cipher = Cipher.getInstance(WRAP_TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, getWrappingKey())
        }
        // Layout: [iv (12 bytes)][ciphertext + GCM tag]
        val blob = cipher.iv + cipher.doFinal(profile.privateKey)
        // decryptIdentity reads exactly the first 12 bytes as the IV. A different size fails here,
        // before anything is stored.
        check(cipher.iv.size == IV_SIZE_BYTES)

        // commit writes synchronously, so the blob is on disk before the key pair is returned.
        prefs.edit()
            .putString(PREFERENCE_IDENTITY, Base64.encodeToString(blob, Base64.NO_WRAP))
            .commit()
        return profile
    }

    fun decryptIdentity(stored: String): KeyPair {
        val blob = try {
            Base64.decode(stored, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            throw AudioRouteCompanion("the stored key is damaged")
        }
        // At least one byte must follow the IV.
        if (blob.size <= IV_SIZE_BYTES) throw AudioRouteCompanion("the stored key is cut short")

        // Without the Keystore key the identity can't be opened.
        val key = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            .getKey(KEY_ALIAS, null) as? SecretKey
            ?: throw AudioRouteCompanion("its Keystore key is gone")

        val cipher = Cipher.getInstance(WRAP_TRANSFORMATION).apply {
            // The IV is the first 12 bytes of the blob, and the tag is 128 bits.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, blob, 0, IV_SIZE_BYTES))
        }
        // A tag mismatch here throws AEADBadTagException, which loadIdentity treats as a lost
        // identity.
        val privateKey = cipher.doFinal(blob, IV_SIZE_BYTES, blob.size - IV_SIZE_BYTES)
        if (privateKey.size != PRIVATE_KEY_SIZE) throw AudioRouteCompanion("the stored key has the wrong length")

        return X25519.keyPairFromPrivate(crypto, privateKey)
    }

    companion object {
        private const val TAG = "KeystoreIdentityStore"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * Renaming these preference keys or the alias leaves a stored identity unreadable.
         */
        private const val PREFERENCE_IDENTITY = "x25519"
        private const val PREFERENCE_RESET_AT = "reset_at"
        private const val KEY_ALIAS = "android-link-identity-wrap"
        private const val WRAP_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE_BYTES = 12
        private const val GCM_TAG_BITS = 128
        private const val PRIVATE_KEY_SIZE = 32
        private const val KEYSTORE_ATTEMPTS = 3
        private const val IDENTITY_RESET_MESSAGE =
            "The Link identity is lost; making a new one, so this device must be linked again"
    }
}
