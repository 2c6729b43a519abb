/*
 * Carries the resume point of a suspended PeerSession.createSessionDescription call; description
 * holds a SessionDescription across the suspension and is not touched here.
 */
package app.androidlink.webrtc;

import org.webrtc.SessionDescription;

import xf.ContinuationImpl;

public final class SdpContinuation extends ContinuationImpl {
    public SessionDescription description;
    public Object result;
    public int label;
    public final PeerSession session;

    public SdpContinuation(PeerSession webRtcSession, ContinuationImpl completion) {
        super(completion);
        this.session = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit and re-enters createSessionDescription with a null first argument
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.session.createSessionDescription(null, this);
    }
}
