/*
 * Drives a two-party Noise handshake. Each writeMessage or readMessage call takes the next token
 * group from X25519.cipherGroups and advances messageIndex. The initiator writes the even-numbered
 * messages and the responder writes the odd ones, and the session is complete once every group has
 * been used. E and S tokens carry public keys, DH tokens go through mixDh, and each message ends
 * with a payload encrypted against the handshake hash. All evolving state lives in symmetricState,
 * its CipherState store, and the key fields.
 */
package app.androidlink.link

import app.db.DecryptException
import app.db.KeyPair

import crypto.Crypto
import java.security.SecureRandom

// Noise handshake state machine (initiator and responder).
class NoiseSession(
    val crypto: Crypto,
    val initiator: Boolean,
    prologue: ByteArray,
    val s: KeyPair,
) {

    /**
     * The prologue is hashed in at construction. Because the hash is the associated data for every
     * encrypt and decrypt, both sides must pass the same prologue bytes.
     */
    val symmetricState: SymmetricState = SymmetricState(crypto).apply { updateHandshakeHash(prologue) }
    var localKeys: KeyPair? = null
    var ephemeralA: ByteArray? = null
    var ephemeralB: ByteArray? = null
    var messageIndex = 0

    val isComplete: Boolean get() = messageIndex == X25519.cipherGroups.size

    @JvmName("completed")
    fun isComplete(): Boolean = isComplete

    /** The peer's static key, once its `s` token has been read. */
    val remoteStaticKey: ByteArray? get() = ephemeralB

    fun mixDh(token: Mode) {
        val e = localKeys!!
        val dh = when (token) {
            Mode.EE -> crypto.x25519(e.privateKey, ephemeralA!!)
            Mode.ES -> if (initiator) crypto.x25519(e.privateKey, ephemeralB!!)
                else crypto.x25519(s.privateKey, ephemeralA!!)
            Mode.SE -> if (initiator) crypto.x25519(s.privateKey, ephemeralA!!)
                else crypto.x25519(e.privateKey, ephemeralB!!)
            else -> throw IllegalStateException("not a DH token")
        }
        // The DH output is mixed with the chaining value kept in cache. The first result replaces
        // that value, and the second becomes a 32-byte cipher key with its nonce reset to zero.
        val (sym, k) = symmetricState.deriveKeys(symmetricState.cache as ByteArray, dh)
        symmetricState.cache = sym
        (symmetricState.store as CipherState).key = k.copyOf(32)
        (symmetricState.store as CipherState).nonce = 0L
    }

    fun readMessage(message: ByteArray): ByteArray {
        // A side reads only when the message parity disagrees with its role. The responder reads
        // messages 0, 2 and so on, and the initiator reads 1, 3 and so on.
        check(!isComplete && (messageIndex % 2 == 0) != initiator) { "not the peer's message to read" }
        var buf = message
        val tokens = X25519.cipherGroups[messageIndex++]
        for (token in tokens) {
            when (token) {
                Mode.E -> {
                    if (buf.size < 32) throw DecryptException()
                    val re = buf.copyOf(32)
                    buf = buf.copyOfRange(32, buf.size)
                    ephemeralA = re
                    symmetricState.updateHandshakeHash(re)
                }
                Mode.S -> {
                    // The static key arrives as 32 plain bytes before any cipher key exists, or as
                    // 48 bytes once one is set, which is 16 bytes over the key size.
                    val need = if ((symmetricState.store as CipherState).key != null) 48 else 32
                    if (buf.size < need) throw DecryptException()
                    val encS = buf.copyOf(need)
                    buf = buf.copyOfRange(need, buf.size)
                    val rs = (symmetricState.store as CipherState).decrypt(symmetricState.handshakeHash as ByteArray, encS)
                    symmetricState.updateHandshakeHash(encS)
                    ephemeralB = rs
                }
                else -> mixDh(token)
            }
        }
        // Whatever follows the tokens is the payload. It is decrypted before its ciphertext is
        // hashed in, the same order writeMessage encrypts and hashes.
        val plain = (symmetricState.store as CipherState).decrypt(symmetricState.handshakeHash as ByteArray, buf)
        symmetricState.updateHandshakeHash(buf)
        return plain
    }

    fun writeMessage(payload: ByteArray): ByteArray {
        check(!isComplete && (messageIndex % 2 == 0) == initiator) { "not this side's message to write" }
        var out = ByteArray(0)
        val tokens = X25519.cipherGroups[messageIndex++]
        for (token in tokens) {
            when (token) {
                Mode.E -> {
                    // An already set localKeys is reused. Otherwise 32 random bytes are drawn and
                    // the pair is derived from them.
                    val e = localKeys ?: run {
                        val k = ByteArray(32)
                        (crypto.random as SecureRandom).nextBytes(k)
                        X25519.keyPairFromPrivate(crypto, k).also { localKeys = it }
                    }
                    val pub = e.publicKey
                    out += pub
                    symmetricState.updateHandshakeHash(pub)
                }
                Mode.S -> {
                    val encS = (symmetricState.store as CipherState).encrypt(symmetricState.handshakeHash as ByteArray, s.publicKey)
                    symmetricState.updateHandshakeHash(encS)
                    out += encS
                }
                else -> mixDh(token)
            }
        }
        val encPayload = (symmetricState.store as CipherState).encrypt(symmetricState.handshakeHash as ByteArray, payload)
        symmetricState.updateHandshakeHash(encPayload)
        out += encPayload
        // Output over 65535 bytes is rejected. messageIndex has already advanced by this point, so
        // the same message slot cannot be written again.
        if (out.size > 65535) error("Noise message too long")
        return out
    }
}
