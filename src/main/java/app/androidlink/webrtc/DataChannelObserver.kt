/*
 * Handles events from one WebRTC data channel of a peer session and routes them to the session's
 * RtcAttempt. When the send buffer shrinks, the matching side of the bridge is drained. When the
 * channel opens, the attempt's pending channel count goes down; when it closes, an event goes to
 * the session dispatcher. Incoming bytes are copied out and handed to the matching incoming sink.
 * Every callback does nothing once the session is closed, and the channel kind's ordinal picks
 * primary (0) or secondary (1).
 */
package app.androidlink.webrtc

import app.androidlink.webrtc.UnexpectedKind as d0_2
import app.androidlink.webrtc.SessionEvent as CallMessage
import app.db.ChannelKind
import app.androidlink.link.RtcAttempt
import org.webrtc.DataChannel

class DataChannelObserver(
    private val peer: PeerSession,
    private val channel: DataChannel,
    private val type: ChannelKind,
) : DataChannel.Observer {
    override fun onBufferedAmountChange(previousAmount: Long) {
        // Only a drop below previousAmount means bytes have left the buffer, so a growing buffer
        // triggers no drain.
        if (!peer.closed && channel.bufferedAmount() < previousAmount) {
            val a = peer.listener
            val kind = type
            // From here on, the local name peer hides the field and refers to the attempt, not the
            // session.
            val peer = a.attempt as RtcAttempt
            when (kind.ordinal) {
                0 -> peer.bridge.drainPrimary()
                1 -> peer.bridge.drainSecondary()
                else -> throw d0_2(4)
            }
        }
    }

    override fun onStateChange() {
        if (!peer.closed) {
            when (channel.state()) {
                DataChannel.State.OPEN -> {
                    val a = peer.listener.attempt as RtcAttempt
                    // Signal readiness once every expected channel is open.
                    if (a.pendingChannels.addAndGet(-1) == 0) {
                        // Readiness completes only when the counter hits exactly zero. For
                        // example, if it starts at 2, the first OPEN leaves 1 and the second OPEN
                        // reaches 0.
                        a.stateFlow.complete(true)
                    }
                }
                DataChannel.State.CLOSED -> {
                    val a = peer.dispatcher
                    // Event code 16 carries this session and this channel's kind to the
                    // dispatcher.
                    a.invoke(CallMessage(16, peer, type))
                }
                else -> Unit
            }
        }
    }

    override fun onMessage(buffer: DataChannel.Buffer) {
        if (peer.closed) {
            return
        }
        val buffer2 = buffer.data
        // Copies exactly the remaining bytes, and get() moves the buffer's position up to its
        // limit.
        val byte = ByteArray(buffer2.remaining())
        buffer2.get(byte)
        val a = peer.listener
        val kind = type
        val peer = a.attempt as RtcAttempt
        when (kind.ordinal) {
            0 -> peer.bridge.primaryIncoming.j(byte)
            1 -> peer.bridge.secondaryIncoming.j(byte)
            else -> throw d0_2(4)
        }
    }
}
