package transport

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.LinkPeer
import app.transport.MessageListener

/** Decodes each message with [codec] for [handler]; one the codec cannot decode goes to [unreadable]. */
class MessageDispatcher<T>(
    private val codec: ChannelPort<T>,
    private val handler: (LinkPeer, T) -> Unit,
    private val unreadable: (LinkPeer, ControlMessage) -> Unit,
) : MessageListener {
    override fun onMessage(peer: LinkPeer, message: ControlMessage) {
        @Suppress("UNCHECKED_CAST")
        val decoded = codec.decode(message) as T?
        if (decoded != null) handler(peer, decoded) else unreadable(peer, message)
    }
}
