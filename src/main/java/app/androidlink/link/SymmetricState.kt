package app.androidlink.link

import crypto.Crypto

/**
 * Noise symmetric state for "Noise_XX_25519_AESGCM_SHA256": the chaining key ([cache]), the
 * handshake hash and the handshake's cipher state ([store]). Keys come from HKDF over HMAC-SHA256.
 */
class SymmetricState(val crypto: Crypto) {

    /** h: starts as the protocol name padded to 32 bytes. */
    var handshakeHash: Any = PROTOCOL_NAME.copyOf(32)

    /** ck: starts equal to h. */
    var cache: Any = (handshakeHash as ByteArray).copyOf()

    /** The handshake cipher state; it has no key until the first DH. */
    var store: Any = CipherState(crypto, null)

    val chainingKey: ByteArray get() = cache as ByteArray

    /** The handshake hash, as shown (or mixed into the trace) once the handshake is done. */
    val hashForDisplay: ByteArray get() = (handshakeHash as ByteArray).copyOf()

    /** h = SHA-256(h || data). */
    fun updateHandshakeHash(data: ByteArray) {
        handshakeHash = crypto.sha256((handshakeHash as ByteArray) + data)
    }

    /** HKDF(chainingKey, inputKeyMaterial) with two outputs: the new chaining key and a cipher key. */
    fun deriveKeys(chainingKey: ByteArray, inputKeyMaterial: ByteArray): Pair<ByteArray, ByteArray> {
        val keys = split(chainingKey, inputKeyMaterial)
        return keys[0] to keys[1]
    }

    /** HKDF with two outputs: temp = HMAC(ck, ikm), out1 = HMAC(temp, 0x01), out2 = HMAC(temp, out1 || 0x02). */
    fun split(chainingKey: ByteArray, inputKeyMaterial: ByteArray): List<ByteArray> {
        val temp = crypto.hmac(chainingKey, inputKeyMaterial)
        val first = crypto.hmac(temp, byteArrayOf(1))
        val second = crypto.hmac(temp, first + byteArrayOf(2))
        return listOf(first, second)
    }

    private companion object {
        val PROTOCOL_NAME: ByteArray = "Noise_XX_25519_AESGCM_SHA256".encodeToByteArray()
    }
}
