package messaging

import app.androidlink.files.FilesHost
import app.db.ChannelPort
import app.db.Fingerprint

/** Encodes [message] with [codec] and sends it to [to] over [host]'s link; false if it is not linked. */
fun sendMessage(host: FilesHost, to: Fingerprint, codec: ChannelPort<*>, message: Any?): Boolean =
    host.context.sendMessage(to.hex, codec, message)
