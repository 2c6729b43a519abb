package app.androidlink.link

import crypto.Crypto

class CipherState(
    private val crypto: Crypto,
    var key: ByteArray?,
) {
    var nonce = 0L
    fun encrypt(ad: ByteArray, plaintext: ByteArray): ByteArray =
        key?.let {
            val out = crypto.aesGcmEncrypt(it, nextNonce(), plaintext, ad)
            // The counter moves on only after the crypto call returns, so a call that throws uses
            // up no nonce.
            nonce++
            out
        } ?: plaintext

    fun decrypt(ad: ByteArray, bs: ByteArray): ByteArray =
        key?.let {
            val out = crypto.aesGcmDecrypt(it, nextNonce(), bs, ad)
            nonce++
            out
        } ?: bs

    // 12-byte nonce: four zero bytes followed by the counter in big-endian order.
    private fun nextNonce(): ByteArray {
        // The counter is a Long that only counts up, so it reaches -1 only after wrapping through
        // every other value. Refusing there keeps any nonce from being used twice under one key.
        if (nonce == -1L) {
            throw IllegalStateException("nonce exhausted")
        }
        val out = ByteArray(12)

        for (i in 0..7) {
            // Byte i + 4 takes bits 63-56 down to 7-0 of the counter. For example, nonce 1 gives
            // eleven zero bytes and then 0x01.
            out[i + 4] = (nonce ushr (56 - i * 8)).toByte()
        }
        return out
    }
}
