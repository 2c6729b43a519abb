package peer

import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.VideoTrack

/** Forwards the events of a session's peer connection while it is open. */
class CallPeerObserver(val session: PeerSession) : PeerConnection.Observer {

    override fun onAddStream(stream: MediaStream) {}

    override fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
        // After close, state changes are dropped, so a closed session is not reported again or
        // closed twice.
        if (!session.closed.get()) {
            dispatchR(state, session)
        }
    }

    override fun onDataChannel(channel: DataChannel) {}

    override fun onIceCandidate(candidate: IceCandidate) {
        // Candidates gathered after close are not sent to the peer.
        if (!session.closed.get()) {
            sendIceCandidateT(candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex, session)
        }
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {}

    override fun onRemoveStream(stream: MediaStream) {}

    override fun onRenegotiationNeeded() {}

    override fun onSignalingChange(state: PeerConnection.SignalingState) {}

    override fun onTrack(transceiver: RtpTransceiver) {
        // The closed check for tracks happens inside addTrackT, under the session lock.
        addTrackT(transceiver, session)
    }
}

private fun CallPeerObserver.dispatchR(p: PeerConnection.PeerConnectionState, t: PeerSession) {
    val cb = t.listener
    when (p) {
        // DISCONNECTED only pauses sync, because it can recover. FAILED and CLOSED tear the
        // session down.
        PeerConnection.PeerConnectionState.CONNECTED -> cb.startSync(true)
        PeerConnection.PeerConnectionState.DISCONNECTED -> cb.startSync(false)
        // Teardown goes through the session's dispatcher rather than running inline in this
        // callback.
        PeerConnection.PeerConnectionState.FAILED,
        PeerConnection.PeerConnectionState.CLOSED ->
            t.dispatcher { closeInternalT(t, p) }
        else -> Unit
    }
}

/** Attaches each incoming remote track to the shared video sink. */
private fun CallPeerObserver.addTrackT(transceiver: RtpTransceiver, t: PeerSession) {
    // The closed check sits under the lock, so a track arriving during teardown is never attached
    // afterwards.
    synchronized(t.lock) {
        if (t.closed.get()) return
        when (val track = transceiver.receiver.track()) {
            is VideoTrack -> {
                // Video goes to the session's sink, so the renderer can change without re-adding
                // this track.
                track.addSink(t.videoSink)
                t.remoteVideoTrack = track
            }
            is AudioTrack -> {
                // Follow the current audio flag: the fresh track stays
                // silent until audio is enabled.
                track.setEnabled(t.audioEnabled)
                t.remoteAudioTrack = track
            }
        }
    }
}

// Trickle ICE: ship each local candidate to the peer immediately so the
// connection can be established as soon as possible.
private fun CallPeerObserver.sendIceCandidateT(
    s: String, m: String?, i: Int?, t: PeerSession,
) {
    t.listener.sendCandidate(s, m, i)
}
