/*
 * Connects a peer connection's callbacks to the owning PeerSession. Connection-state changes set
 * the listener's disconnected flag, and terminal states are forwarded to the session dispatcher.
 * Each locally gathered ICE candidate is wrapped with the attempt's session id and sent on the
 * attempt's signal channel. All other callbacks have empty bodies.
 */
package app.androidlink.webrtc

import app.androidlink.webrtc.SessionEvent as CallMessage
import app.db.Candidate
import app.androidlink.link.RtcAttempt
import app.androidlink.link.WrappedLink as SignalMessage
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

class PeerConnectionObserver(
    private val peer: PeerSession,
) : PeerConnection.Observer {
    override fun onAddStream(stream: MediaStream) {}

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
        when (state) {
            PeerConnection.PeerConnectionState.DISCONNECTED -> {
                if (!peer.closed) {
                    // DISCONNECTED sets the flag to true and CONNECTED sets it to false; every
                    // other state leaves it unchanged.
                    peer.listener.onDisconnectedChanged(true)
                }
            }
            PeerConnection.PeerConnectionState.CONNECTED -> {
                if (!peer.closed) {
                    peer.listener.onDisconnectedChanged(false)
                }
            }
            else -> Unit
        }
        // Unlike the branches above, this check ignores peer.closed, so a FAILED or CLOSED state
        // reaches the dispatcher as event code 15 even after the session is closed.
        if (state == PeerConnection.PeerConnectionState.FAILED ||
            state == PeerConnection.PeerConnectionState.CLOSED
        ) {
            val a = peer
            a.dispatcher.invoke(CallMessage(15, a, state))
        }
    }

    override fun onDataChannel(channel: DataChannel) {}

    override fun onIceCandidate(candidate: IceCandidate) {
        if (!peer.closed) {
            val handler = peer.listener
            val sdp = candidate.sdp
            val sdpMid = candidate.sdpMid
            val index = candidate.sdpMLineIndex
            // The candidate's sdp, mid and m-line index are copied into a Candidate tagged with
            // the attempt's sessionId before being wrapped for signalling.
            val attempt = handler.attempt as RtcAttempt
            attempt.signals.j(SignalMessage(Candidate(attempt.sessionId, sdp, sdpMid, index)))
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}

    override fun onIceConnectionReceivingChange(p0: Boolean) {}

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}

    override fun onRemoveStream(stream: MediaStream) {}

    override fun onRenegotiationNeeded() {}

    override fun onSignalingChange(state: PeerConnection.SignalingState) {}
}
