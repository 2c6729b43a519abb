package app.androidlink.link.application

import app.db.LinkPeer
import app.db.LinkProfile
import app.db.PeerKind

/** Told when a link's handshake state changes. */
fun interface LinkObserver {
    fun onChanged()
}

/** The trusted (paired) peers a handshake checks the other side against. */
fun interface TrustedPeers {
    /** The stored record of [candidate] (same fingerprint), or null if it is not paired. */
    fun findLinked(candidate: LinkPeer): LinkPeer?
}

/** Names static keys: the fingerprint is the hex of the first 8 bytes of SHA-256 of the key. */
class KeyNames(private val crypto: crypto.Crypto) {
    fun describeKey(publicKey: ByteArray): String = HexText.toHex(crypto.sha256(publicKey).copyOf(8))
}

object HexText {
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}

/** The side that writes Noise's first message sends its hello first: the phone (Device) and a Dialer. */
fun PeerKind.sendsHelloFirst(): Boolean = isLocal()

val LinkProfile.sdkVersion: Int? get() = android
val LinkProfile.osVersion: String? get() = device
val LinkProfile.appVersion: String? get() = install
