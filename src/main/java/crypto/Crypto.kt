package crypto

import app.db.DecryptException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The link's one crypto service: X25519 key agreement (BouncyCastle), SHA-256, HMAC-SHA256,
 * AES-256-GCM with a 12-byte nonce and a 16-byte tag, and the process's SecureRandom.
 */
open class Crypto {

    /** The source of fresh keys and nonces. */
    val random: SecureRandom = SecureRandom()

    /** X25519(privateKey, publicKey): the 32-byte shared secret. */
    fun x25519(privateKey: ByteArray, publicKey: ByteArray): ByteArray {
        require(privateKey.size == 32 && publicKey.size == 32) { "X25519 keys are 32 bytes" }
        val out = ByteArray(32)
        if (!org.bouncycastle.math.ec.rfc7748.X25519.calculateAgreement(privateKey, 0, publicKey, 0, out, 0)) {
            throw IllegalArgumentException("X25519 gave the all-zero secret")
        }
        return out
    }

    fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    fun hmac(key: ByteArray, data: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(key, "HmacSHA256"))
            doFinal(data)
        }

    fun aesGcmEncrypt(key: ByteArray, nonce: ByteArray, plaintext: ByteArray, ad: ByteArray): ByteArray =
        gcm(Cipher.ENCRYPT_MODE, key, nonce, ad).doFinal(plaintext)

    /** Throws [DecryptException] when the ciphertext is short or its tag does not match. */
    fun aesGcmDecrypt(key: ByteArray, nonce: ByteArray, ciphertext: ByteArray, ad: ByteArray): ByteArray =
        try {
            gcm(Cipher.DECRYPT_MODE, key, nonce, ad).doFinal(ciphertext)
        } catch (e: GeneralSecurityException) {
            throw DecryptException()
        }

    private fun gcm(mode: Int, key: ByteArray, nonce: ByteArray, ad: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
            updateAAD(ad)
        }
}
