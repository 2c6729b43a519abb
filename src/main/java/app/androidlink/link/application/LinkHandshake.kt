package app.androidlink.link.application

import app.androidlink.link.SessionFrame as ChannelFrame
import app.db.ControlMessage
import app.db.DeliveryMode
import app.db.KeyPair
import app.db.LinkHello
import app.db.LinkPeer
import app.db.LinkProfile
import app.db.PeerKind
import app.db.ChannelId.reliabilityOf
import app.androidlink.link.CipherState
import app.androidlink.link.HandshakeStage
import app.androidlink.link.NoiseSession
import app.androidlink.link.CipherSlot as PeerEventHandler
import app.androidlink.link.SecureChannel
import app.androidlink.link.application.HexText as ShareCallbacks
import app.db.LinkRole
import crypto.Crypto as ServiceHolder

/** One authenticated connection to a peer — handshake then framed traffic. */
class LinkHandshake(
    var role: PeerKind,
    private val crypto: ServiceHolder,
    identity: KeyPair,
    private val profile: LinkProfile,
    val observer: LinkObserver,
) {
    sealed interface Event {
        data object Opened : Event
        data class Control(val message: ControlMessage) : Event
        data class Channel(val frame: ChannelFrame) : Event
        data class Closed(val reason: String) : Event
        data object Forgotten : Event
    }

    /**
     * A dialer counts as the Mac side when its profile kind is "mac"; this also decides the kind
     * sent in the hello.
     */
    private val macSide = role == PeerKind.Mac || (role == PeerKind.Dialer && profile.kind == "mac")
    private val peerName = if (macSide) "Mac" else "device"

    val handshake = NoiseSession(crypto, initiator = role.isLocal(), "android-link v1".encodeToByteArray(), identity)
    var state: HandshakeStage = HandshakeStage.Hello
        set(value) { field = value; observer.onChanged() }
    var traffic: SecureChannel? = null
    val sealer = PeerEventHandler(crypto)
    var peer: LinkPeer? = null
    val outgoing = ArrayList<ByteArray>()
    val events = ArrayList<Event>()

    var sendCipher: PeerEventHandler<CipherState>? = null
    var receiveCipher: PeerEventHandler<CipherState>? = null
    // Hex of the first 8 bytes of a hash over the finished handshake's hash.
    var trace: String? = null

    /**
     * Closing only sets the stage and queues a Closed event.
     */
    fun close(reason: String) { state = HandshakeStage.Closed; events.add(Event.Closed(reason)) }
    /**
     * Forgotten is queued before Closed, so it is seen first.
     */
    fun forget() { events.add(Event.Forgotten); close("${peer?.name} removed this $peerName") }

    // --- Handshake ---
    fun buildHello(): ByteArray = LinkHello(
        role = role, name = profile.name, kind = if (macSide) "mac" else profile.kind,
        features = profile.peerFeatures, install = profile.install,
    ).toBytes()

    fun roleName(): String = when (role) {
        PeerKind.Mac -> "Mac"
        PeerKind.Dialer -> "device"
        else -> peerName
    }

    fun encryptMessage(channel: Int, body: ByteArray): ByteArray? {
        val cipher = sendCipher ?: return null
        // Returns null before finishHandshake sets sendCipher, after close, or for bodies of
        // 1048576 bytes (1 MiB) or more.
        if (state == HandshakeStage.Closed || body.size > 1048575) return null
        if (reliabilityOf(channel) == DeliveryMode.Latest) traffic?.let { it.timestamps[channel] += 1L }
        // The channel travels as one leading byte, and toByte keeps only its low 8 bits.
        val plaintext = byteArrayOf(channel.toByte()) + body
        return cipher.value.encrypt(PeerEventHandler.associatedData, plaintext)
    }

    fun finishHandshake() {
        check(handshake.isComplete()) { "the handshake isn't finished" }
        val initiator = handshake.initiator
        val symmetric = handshake.symmetricState
        // The split with an empty label yields the handshake cipher states. copyOf cuts or pads
        // each key to 32 bytes.
        val keys = symmetric.split(symmetric.chainingKey, ByteArray(0))
        val first = CipherState(symmetric.crypto, keys[0].copyOf(32))
        val second = CipherState(symmetric.crypto, keys[1].copyOf(32))
        // The initiator sends with the first key, the responder with the second.
        if (initiator) {
            sendCipher = PeerEventHandler(first); receiveCipher = PeerEventHandler(second)
        } else {
            sendCipher = PeerEventHandler(second); receiveCipher = PeerEventHandler(first)
        }
        val traceInput = "android-link trace".encodeToByteArray() + symmetric.hashForDisplay
        trace = ShareCallbacks.toHex(crypto.sha256(traceInput).copyOf(8))
        // The traffic keys come from a second split under the channel's own label.
        check(handshake.isComplete()) { "the handshake isn't finished" }
        val mediaKeys = symmetric.split(symmetric.chainingKey, SecureChannel.label)
        val firstKey = mediaKeys[0].copyOf(32)
        val secondKey = mediaKeys[1].copyOf(32)
        // Swapping by role makes each side's send key the other side's receive key.
        val (sendKey, receiveKey) = if (initiator) Pair(firstKey, secondKey) else Pair(secondKey, firstKey)
        traffic = SecureChannel(crypto, sendKey, receiveKey)
    }

    /** The Noise handshake, as the session names it. */
    val noise: NoiseSession get() = handshake
    val traceId: String? get() = trace
    val localIsMac: Boolean get() = macSide
    /** What this side calls itself in its reasons ("Mac" or "device"). */
    val localKind: String get() = peerName
    val local: LinkProfile get() = profile
    /** The trusted peers: a peer whose fingerprint is not in here is refused. */
    var peerStore: TrustedPeers = TrustedPeers { null }
    val fingerprints: KeyNames = KeyNames(crypto)
    /** The datagram lane's codec, when the transport has one. */
    var datagrams: app.androidlink.link.DatagramCodec? = null

    /** What this side calls the other. */
    fun peerLabel(): String = if (macSide) "device" else "Mac"
    fun helloBytes(): ByteArray = buildHello()
    /** Ends the handshake with [reason]; the session closes on the Closed event. */
    fun fail(reason: String) = close(reason)
    fun seal(channel: app.db.ChannelId, body: ByteArray): ByteArray? = encryptMessage(channel.number, body)

    companion object {
        fun mismatchReason(version: Int, role: PeerKind, macSide: Boolean?): String = unsupportedHello(version, role, macSide)

        /**
         * For example, version 2 with macSide true gives "unsupported hello (v2, <label> from a
         * Mac)". A null macSide drops the "from a" suffix.
         */
        fun unsupportedHello(version: Int, role: PeerKind, macSide: Boolean?): String =
            "unsupported hello (v$version, ${role.label}${macSide?.let { " from a ${if (it) "Mac" else "device"}" } ?: ""})"
    }
}
