package channels

import app.db.ChannelId
import app.db.Fingerprint
import app.db.LinkPeer
import app.androidlink.link.domain.LinkMessage
import kotlinx.coroutines.flow.StateFlow

/** A control-message handler: the link's MessageListener. */
typealias MessageHandler = app.transport.MessageListener

/** A subscription that ends with cancel(): the link's Cancellable. */
typealias Subscription = app.transport.Cancellable

/** Told of peers that link and go: the link's PeerEventListener. */
typealias PeerListener = app.transport.PeerEventListener

/** Receives the raw bytes a peer sends on one data channel. */
fun interface ChannelHandler {
    fun onBytes(peer: LinkPeer, channel: ChannelId, bytes: ByteArray)
}

/** A view of the link that one part of the app sends and subscribes through. */
interface LinkChannel {
    fun onMessage(type: String, handler: MessageHandler): Subscription
    fun onRequest(type: String, handler: MessageHandler): Subscription
    fun connectedPeers(): StateFlow<*>
    fun release(fingerprint: Fingerprint)
    fun send(to: Fingerprint, message: LinkMessage): Boolean
}
