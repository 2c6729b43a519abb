package app.crypto

/** The primitives the signal cipher names: X25519 agreement, SHA-256, HMAC and AES-GCM. */
open class CryptoEngine : crypto.Crypto() {
    fun agree(privateKey: ByteArray, publicKey: ByteArray): ByteArray = x25519(privateKey, publicKey)

    fun hash(data: ByteArray): ByteArray = sha256(data)
}
