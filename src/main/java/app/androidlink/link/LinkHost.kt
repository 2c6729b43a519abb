package app.androidlink.link

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Fingerprint
import app.db.LinkPeer
import app.db.MacLink
import app.transport.Cancellable
import app.transport.MessageListener
import app.transport.PairingHandler
import app.transport.PeerEventListener
import kotlinx.coroutines.flow.StateFlow

/**
 * The one link host (LinkManager2): the paired Macs and their link states, the peers linked right
 * now, and control messages to and from them through a feature's codec. Every feature sends and
 * subscribes here; the static-style [Companion.sendMessage] and [Companion.subscribe] take the host
 * as their first argument.
 */
interface LinkHost : PairingHandler {
    /** Each paired Mac with its link state, in display order. */
    val inbound: StateFlow<List<MacLink>>

    /** The paired Macs. */
    val outbound: StateFlow<List<LinkPeer>>

    /** The peers whose link is up right now. */
    val peers: StateFlow<List<LinkPeer>>

    /**
     * Whether the phone accepts [peer]: its messages, bodies and link changes reach the handlers
     * only then (MessageFilter, BodyFilter, FilteredPeerListener).
     */
    fun isPeerAuthorized(peer: LinkPeer): Boolean

    /** Unpairs [fingerprint]: drops it from the store and closes its link. */
    fun forget(fingerprint: Fingerprint) = reportError(fingerprint)

    /** Drops [deviceId] from the paired peers and closes its link (with `unlink`). */
    fun reportError(deviceId: Fingerprint)

    /** Sends [message] to [to] on the control channel; false if it is not linked. */
    fun send(to: Fingerprint, message: ControlMessage): Boolean

    override fun confirm(name: String, message: ControlMessage): Boolean = send(Fingerprint(name), message)

    /** Encodes [message] with [codec] and sends it to the peer [to] on the control channel; false if it is not linked. */
    fun sendMessage(to: String, codec: ChannelPort<*>, message: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        return confirm(to, (codec as ChannelPort<Any?>).encode(message))
    }

    /**
     * Hands [callback] every message of [codec]'s types (its `peers()`) that a linked peer sends,
     * decoded; messages the codec cannot decode are dropped. Cancelling ends every type's
     * subscription.
     */
    fun <T> subscribe(codec: ChannelPort<*>, callback: (LinkPeer, T) -> Unit): Cancellable {
        val listener = MessageListener { peer, message ->
            @Suppress("UNCHECKED_CAST")
            val decoded = codec.decode(message) as T?
            if (decoded != null) callback(peer, decoded)
        }
        val subscriptions = codec.peers().map { type -> begin(type, listener) }
        return Cancellable { subscriptions.forEach { it.cancel() } }
    }

    /** Tells [listener] of each peer that links and each that goes (ShareCallbacks.addPeerListener). */
    fun subscribeFlow(listener: PeerEventListener): Cancellable = app.platform.ShareCallbacks.addPeerListener(this, listener)

    companion object {
        @JvmStatic
        fun sendMessage(host: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean =
            host.sendMessage(to, codec, message)

        @JvmStatic
        fun <T> subscribe(host: LinkHost, codec: ChannelPort<*>, callback: (LinkPeer, T) -> Unit): Cancellable =
            host.subscribe(codec, callback)
    }
}
