/*
 * Carries the resume point of a suspended PeerSession.negotiate call, with label and result kept
 * public for negotiate to read.
 */
package app.androidlink.webrtc;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PeerSession session;

    public ConnectContinuation(PeerSession webRtcSession, ContinuationImpl completion) {
        super(completion);
        this.session = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit, then re-enters negotiate with a null first argument and this
        // object, returning its result unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.session.negotiate(null, this);
    }
}
