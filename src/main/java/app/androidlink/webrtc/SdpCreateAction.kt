/*
 * Asks the session's peer connection to create an offer (kind 0) or an answer (any other kind),
 * with empty constraints, and delivers the result to the observer.
 */
package app.androidlink.webrtc

import org.webrtc.MediaConstraints
import org.webrtc.SdpObserver

class SdpCreateAction(
    private val kind: Int,
    private val peer: PeerSession,
) : (SdpObserver) -> Unit {
    override fun invoke(observer: SdpObserver) {
        when (kind) {
            0 -> peer.peerConnection.createOffer(observer, MediaConstraints())
            else -> peer.peerConnection.createAnswer(observer, MediaConstraints())
        }
    }
}
