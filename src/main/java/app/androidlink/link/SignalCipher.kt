package app.androidlink.link

import app.db.DecryptException
import app.db.LinkPeer
import app.db.RtcMessageCodec
import app.db.Tagged
import codec.MessageReader
import app.crypto.CryptoEngine
import app.transport.Choice
import app.transport.PeerEventListener
import app.transport.SessionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Seals and opens the signals exchanged with one peer. Through its other constructors the same class
 * also serves as a set of listener lists and as the table of open sessions; each constructor says
 * what its five slots hold.
 */
class SignalCipher {
    val cryptoEngine: Any
    val localPublicKey: Any
    val remotePublicKey: Any
    val sealKey: Any
    var openKey: Any

    /** Every slot holds an empty listener list. */
    constructor() {
        cryptoEngine = ListenerSet(0)
        localPublicKey = ListenerSet(0)
        remotePublicKey = ListenerSet(0)
        sealKey = ListenerSet(0)
        openKey = ListenerSet(0)
    }

    /** [cryptoEngine] holds the linker, [localPublicKey] the scope, [remotePublicKey] the log, [sealKey] the open sessions. */
    constructor(linker: RtcLinker, scope: CoroutineScope, log: (String) -> Unit) {
        cryptoEngine = linker
        localPublicKey = scope
        remotePublicKey = log
        sealKey = MutableStateFlow(emptyList<StreamLinkConnection>())
        openKey = NoOpPeerCallback
    }

    /** Derives both directions' keys from the key agreement with the peer. */
    constructor(
        cryptoEngine: CryptoEngine,
        localPrivateKey: ByteArray,
        localPublicKey: ByteArray,
        remotePublicKey: ByteArray,
    ) {
        this.cryptoEngine = cryptoEngine
        this.localPublicKey = localPublicKey
        this.remotePublicKey = remotePublicKey
        // Both public keys must be exactly 32 bytes. The byte-by-byte comparison below indexes
        // both keys over the same range.
        require(localPublicKey.size == 32 && remotePublicKey.size == 32) { "static keys are 32 bytes" }
        val shared = cryptoEngine.agree(localPrivateKey, remotePublicKey)
        // Both sides compute the same shared secret and therefore the same two derived keys. Only
        // which key seals differs.
        val sealingKey = cryptoEngine.hmac(
            cryptoEngine.hash("Android Link sealed signal v1".encodeToByteArray()), shared
        )
        val keyId = cryptoEngine.hmac(sealingKey, byteArrayOf(1))
        // The second key chains the first: it is computed over keyId followed by byte 2.
        val preck = cryptoEngine.hmac(sealingKey, keyId + byteArrayOf(2))
        // The side with the lower public key seals with the first key, the other side with the second.
        val nonceLess = localPublicKey.indices.fold(0) { acc, i ->
            if (acc != 0) acc else (localPublicKey[i].toInt() and 0xFF) - (remotePublicKey[i].toInt() and 0xFF)
        } < 0
        // Bytes compare unsigned, and the first differing byte decides. For example, local 0x10
        // against remote 0x80 gives nonceLess true, so that side seals with keyId. Each side's
        // openKey is the other side's sealKey.
        sealKey = if (nonceLess) keyId else preck
        openKey = if (nonceLess) preck else keyId
    }

    /** The USB stream links attached now (the runtime's slot). */
    @Suppress("UNCHECKED_CAST")
    val connections: MutableStateFlow<List<StreamLinkConnection>>
        get() = sealKey as MutableStateFlow<List<StreamLinkConnection>>

    /** The scope the USB stream links run in (the runtime's slot). */
    val scope: CoroutineScope get() = localPublicKey as CoroutineScope

    /** Writes [line] to the runtime's log. */
    @Suppress("UNCHECKED_CAST")
    fun log(line: Any?) = (remotePublicKey as (String) -> Unit)(line.toString())

    /** Runs when the peer on a USB stream link has said hello (the runtime's slot; nothing until set). */
    @Suppress("UNCHECKED_CAST")
    var onPeerUp: (app.db.Fingerprint) -> Unit
        get() = openKey as (app.db.Fingerprint) -> Unit
        set(value) { openKey = value }

    /** Hands [peer] to every listener in the list. */
    fun notifyPeerConnected(peer: LinkPeer) =
        (openKey as ListenerSet).snapshot(Unit).forEach { (it as PeerEventListener).onPeerConnected(peer) }

    /** Delivers through the peer's open session if there is one, else (or if it gets no answer) links anew. */
    suspend fun deliver(peerTarget: String, connectByHand: Boolean): Choice {
        val linker = cryptoEngine as RtcLinker
        val peer = findSession(peerTarget) ?: return linker.connect(peerTarget, connectByHand)
        return when (val delivery = peer.openSession(connectByHand)) {
            SessionResult -> linker.connect(peerTarget, connectByHand)
            else -> delivery
        }
    }

    /** Seals [signal] as version 1, with the counter and send time in the clear header. */
    fun encodeSignal(signal: Tagged, counter: Long, sentAtWMs: Long): ByteArray {
        require(counter >= 0) { "the counter starts at 0" }
        // The header is 17 bytes: version 1, an 8-byte counter and an 8-byte send time.
        val prefixHead = byteArrayOf(1) + counter.bytes() + sentAtWMs.bytes()
        // The nonce is 4 zero bytes plus the counter, 12 bytes in all, so a counter must not
        // repeat under one sealKey. The header and both keys are authenticated but not encrypted.
        val ciphertext = (cryptoEngine as CryptoEngine).aesGcmEncrypt(
            sealKey as ByteArray, ByteArray(4) + counter.bytes(), RtcMessageCodec.encode(signal).toBytes(),
            prefixHead + (localPublicKey as ByteArray) + (remotePublicKey as ByteArray)
        )
        return prefixHead + ciphertext
    }

    /** Opens a signal sealed by the peer; throws [DecryptException] if it is short, of another version or doesn't open. */
    @Throws(DecryptException::class)
    fun decodeSignal(ciphertext: ByteArray): Opened {
        // 33 is the 17-byte header plus 16 bytes, the size of a GCM tag.
        if (ciphertext.size < 33 || ciphertext[0] != 1.toByte()) throw DecryptException()
        val prefixHead = ciphertext.copyOfRange(0, 17)
        val counter = readLong(1, ciphertext)
        // The key order is the reverse of encodeSignal's, so it matches the order the sender used.
        val message = MessageReader.read(
            (cryptoEngine as CryptoEngine).aesGcmDecrypt(
                openKey as ByteArray, ByteArray(4) + counter.bytes(), ciphertext.copyOfRange(17, ciphertext.size),
                prefixHead + (remotePublicKey as ByteArray) + (localPublicKey as ByteArray)
            )
        )
        if (message != null) {
            val plaintext = RtcMessageCodec.decode(message)
            if (plaintext != null) {
                // The send time starts at offset 9, after the version byte and the counter.
                return Opened(plaintext, counter, readLong(9, ciphertext))
            }
        }
        // A failed parse and a failed decode both end in the same exception.
        throw DecryptException()
    }

    /** The most recently added session whose remote hello names [s], or `null`. */
    @Suppress("UNCHECKED_CAST")
    fun findSession(s: String): StreamLinkConnection? =
        (sealKey as MutableStateFlow<List<StreamLinkConnection>>).value
            .lastOrNull { it.remoteHelloState.value?.fingerprint == s }
}
