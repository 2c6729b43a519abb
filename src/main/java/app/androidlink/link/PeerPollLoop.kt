/*
 * LinkSession extensions: one runs control actions until control is exhausted, and the other
 * processes outgoing messages until the session closes.
 */
package app.androidlink.link

import app.androidlink.link.application.LinkSession
import kotlinx.coroutines.channels.ChannelIterator

internal suspend fun LinkSession.runControlReceiver() {
    for (action in control) {
        action()
    }
}

internal suspend fun LinkSession.pollPeers(
    iterator: ChannelIterator<OutgoingMessage>,
) {
    if (closed) return
    while (iterator.hasNext()) {
        processMessage(iterator.next())
        if (closed) break
    }
}
