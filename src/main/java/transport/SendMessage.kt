package transport

import app.androidlink.link.LinkHost
import app.db.ChannelPort

/** Sends [message] through [codec] to the peer [to] on [link]; false when it is not linked. */
fun sendMessage(link: LinkHost, to: String, codec: ChannelPort<*>, message: Any?): Boolean =
    link.sendMessage(to, codec, message)
