/*
 * Applies a remote SDP string to the session's peer connection. Kind 0 applies it as an offer and
 * any other kind as an answer, and the outcome is reported to the given SdpObserver.
 */
package app.androidlink.webrtc

import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RemoteDescriptionSetter(
    private val kind: Int,
    private val peer: PeerSession,
    private val sdp: String,
) : (SdpObserver) -> Unit {
    override fun invoke(observer: SdpObserver) {
        when (kind) {
            0 -> {
                peer.peerConnection.setRemoteDescription(
                    observer,
                    SessionDescription(SessionDescription.Type.OFFER, sdp),
                )
            }
            else -> {
                peer.peerConnection.setRemoteDescription(
                    observer,
                    SessionDescription(SessionDescription.Type.ANSWER, sdp),
                )
            }
        }
    }
}
