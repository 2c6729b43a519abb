package app.platform

import app.androidlink.link.FilteredPeerListener
import app.androidlink.link.LinkHost
import app.db.ChannelPort
import app.db.LinkPeer
import app.transport.Cancellable
import app.transport.PeerEventListener
import filter.PeerFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableOf

/**
 * The static-style link calls the features make (R8 gathered them here): send one message of a
 * codec to a peer, subscribe a two-argument callback `(peer, message)` to a codec's messages, tell
 * a listener when peers come and go, plus two small helpers.
 */
object ShareCallbacks {
    /** Encodes [message] with [codec] and sends it to the peer [to]; false if it is not linked. */
    @JvmStatic
    fun send(host: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean =
        host.sendMessage(to, codec, message)

    /** [send] to the peer of fingerprint [to]. */
    @JvmStatic
    fun send(host: LinkHost, to: app.db.Fingerprint, codec: ChannelPort<*>, message: Any?): Boolean = send(host, to.hex, codec, message)

    @JvmStatic
    fun sendToPeer(host: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean = send(host, to, codec, message)

    @JvmStatic
    fun dispatch(host: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean = send(host, to, codec, message)

    @JvmStatic
    fun sendMessage(host: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean = send(host, to, codec, message)

    /** Hands [callback] each message of [codec]'s types a linked peer sends, with that peer. */
    @JvmStatic
    fun subscribe(host: LinkHost, codec: ChannelPort<*>, callback: (LinkPeer, Any?) -> Any?): Cancellable =
        host.subscribe<Any?>(codec) { peer, message -> callback(peer, message) }

    @JvmStatic
    fun register(host: LinkHost, codec: ChannelPort<*>, callback: (LinkPeer, Any?) -> Any?): Cancellable =
        subscribe(host, codec, callback)

    @JvmStatic
    fun observe(host: LinkHost, type: ChannelPort<*>, callback: (LinkPeer, Any?) -> Any?): Cancellable =
        subscribe(host, type, callback)

    /**
     * Tells [listener] of each peer that links ([PeerEventListener.onPeerConnected]) and of each
     * that goes ([PeerEventListener.onPeerDisconnected]), from the host's [LinkHost.peers]; the
     * peers linked already count as linking now, and only peers the host accepts are told
     * ([PeerFilter.acceptedBy]). Cancelling stops the calls.
     */
    @JvmStatic
    fun addPeerListener(host: LinkHost, peerListener: PeerEventListener): Cancellable {
        val listener = FilteredPeerListener(PeerFilter.acceptedBy(host), peerListener)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope.launch {
            var linked = emptyList<LinkPeer>()
            host.peers.collect { now ->
                val gone = linked.filter { old -> now.none { it.fingerprint == old.fingerprint } }
                val came = now.filter { new -> linked.none { it.fingerprint == new.fingerprint } }
                linked = now
                gone.forEach(listener::onPeerDisconnected)
                came.forEach(listener::onPeerConnected)
            }
        }
        return Cancellable { scope.cancel() }
    }

    /** Lower-case hex of [bytes], two digits a byte. */
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    /** [serializer] taking null too. */
    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableOf
}

/** [ShareCallbacks.addPeerListener] as a member-style call on the host. */
fun LinkHost.addPeerListener(listener: PeerEventListener): Cancellable = ShareCallbacks.addPeerListener(this, listener)
