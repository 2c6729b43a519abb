package app.remote

import app.androidlink.link.LinkHost
import app.androidlink.link.LinkManager2
import app.db.ChannelId
import app.db.ChannelPort
import app.db.Fingerprint
import app.db.LinkPeer
import app.transport.ByteResultListener
import app.transport.Cancellable
import app.transport.PeerEventListener

/**
 * The link as the remote desktop (InputLinkController) uses it: `remote.*` messages through a
 * codec, raw frames on a channel, peer link changes, and messages and frames to one Mac.
 */
class RemoteLink(val links: LinkManager2) {
    fun <T> subscribeWith(codec: ChannelPort<*>, handler: (LinkPeer, T) -> Unit): Cancellable = links.subscribe(codec, handler)

    fun subscribeTo(channel: ChannelId, listener: ByteResultListener): Cancellable = links.subscribeTo(channel, listener)

    fun subscribeFlow(listener: PeerEventListener): Cancellable = links.subscribeFlow(listener)

    fun sendMessage(mac: String, codec: ChannelPort<*>, message: Any?): Boolean = LinkHost.sendMessage(links, mac, codec, message)

    fun deliverMessage(mac: String, channel: ChannelId, data: ByteArray): Boolean = links.sendData(Fingerprint(mac), channel.number, data)
}

/** The largest picture this device shows, in pixels (width to height), for `remote.start`. */
fun interface DisplaySize {
    operator fun invoke(): Pair<Int, Int>
}
