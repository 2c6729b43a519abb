package peer

import org.webrtc.MediaConstraints
import org.webrtc.SdpObserver

// Start creating an SDP offer or answer on the session's peer connection,
// reporting the result to the receiving observer.
internal fun SdpObserver.createOfferT(t: PeerSession) =
    t.peerConnection.createOffer(this, MediaConstraints())
/**
 * Both use empty MediaConstraints, so no extra offer or answer options are set.
 */
internal fun SdpObserver.createAnswerT(t: PeerSession) =
    t.peerConnection.createAnswer(this, MediaConstraints())
