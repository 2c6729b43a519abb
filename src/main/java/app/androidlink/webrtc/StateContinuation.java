/*
 * Carries the resume point of a suspended PeerSession.collectStats call, which takes only this
 * continuation.
 */
package app.androidlink.webrtc;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PeerSession session;

    public StateContinuation(PeerSession webRtcSession, ContinuationImpl completion) {
        super(completion);
        this.session = webRtcSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit before re-entering collectStats and returns its result unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.session.collectStats(this);
    }
}
