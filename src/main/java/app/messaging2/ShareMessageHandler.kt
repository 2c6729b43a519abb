package app.messaging2

import app.db.LinkPeer
import app.transfer.Done
import app.transfer.Waiting
import ia.AcceptMessage
import ia.AckMessage
import ia.CancelMessage
import ia.Decline
import ia.IdentifiedMessage
import ia.Result
import sessions.FailedResult
import sessions.SessionEntry

/**
 * The Macs' answers to the shares [client] sends (the branch PeerMessageRouter kind 21 takes for
 * it): `share.accept` starts the chunks, `share.ack` moves the unacknowledged window on, and
 * `share.decline`, `share.result` or `share.cancel` ends the share. An answer about another Mac's
 * share, or about one that has ended, is dropped.
 */
class ShareMessageHandler(private val client: MessengerIpcClient) : (LinkPeer, Any?) -> Any? {
    override fun invoke(peer: LinkPeer, message: Any?): Any? {
        if (message !is IdentifiedMessage) return Unit
        synchronized(client) {
            val session = (client.state as Map<*, *>)[message.id] as SessionEntry?
            if (session == null || session.peerId != peer.fingerprint) return Unit
            when (message) {
                is AcceptMessage -> {
                    session.active = true
                    session.listener.value = Waiting
                    client.pumpSession(session)
                }
                is AckMessage -> {
                    session.bytesAcked = maxOf(session.bytesAcked, message.bytes)
                    client.pumpSession(session)
                }
                is Decline -> client.finishSession(session, FailedResult(message.reason ?: "declined"))
                is Result -> client.finishSession(session, if (message.ok) Done else FailedResult(message.reason ?: "failed"))
                is CancelMessage -> client.finishSession(session, FailedResult("cancelled"))
                else -> {}
            }
        }
        return Unit
    }
}
