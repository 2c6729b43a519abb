package app.androidlink.link

import app.db.KeyPair
import crypto.Crypto

object X25519 {

    private const val PRIVATE_KEY_BYTES = 32
    private const val PUBLIC_KEY_BYTES = 32

    /**
     * Derives the X25519 public key for a 32-byte [privateKey] and returns both as a
     * [KeyPair]. Throws [IllegalArgumentException] for a key of another size.
     */
    fun keyPairFromPrivate(crypto: Crypto, privateKey: ByteArray): KeyPair {
        require(privateKey.size == PRIVATE_KEY_BYTES) { "an X25519 private key is 32 bytes" }
        val publicKey = ByteArray(PUBLIC_KEY_BYTES)
        // Fixed-base scalar multiplication on Curve25519, with the scalar clamped by the library.
        org.bouncycastle.math.ec.rfc7748.X25519.scalarMultBase(privateKey, 0, publicKey, 0)
        return KeyPair(publicKey, privateKey)
    }

    val cipherGroups: List<List<Mode>> = listOf(
        listOf(Mode.E),
        listOf(Mode.E, Mode.EE, Mode.S, Mode.ES),
        listOf(Mode.S, Mode.SE)
    )
}
