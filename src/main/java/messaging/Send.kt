package messaging

import app.androidlink.link.LinkManager2
import app.db.ChannelPort
import app.db.Fingerprint

/** The channel the phone camera's encoded frames go to the Mac on: a Latest channel (ChannelId.reliabilityOf), as the screen's. */
const val CAMERA_FRAMES = 8

/**
 * Sends [message] to [to]: bytes are an encoded camera frame and go on [CAMERA_FRAMES]; anything
 * else is encoded with [codec] and goes on the control channel. False if [to] is not linked.
 */
fun LinkManager2.send(to: String, codec: ChannelPort<*>, message: Any?): Boolean =
    if (message is ByteArray) sendData(Fingerprint(to), CAMERA_FRAMES, message) else sendMessage(to, codec, message)
