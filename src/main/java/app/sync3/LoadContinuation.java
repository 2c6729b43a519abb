/*
 * Continuation frame for SyncManager.loadPendingRequests. On resumption it stores the resumed
 * value and calls loadPendingRequests again with this frame alone.
 */
package app.sync3;

import runtime.coroutines.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncManager owner;

    public LoadContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPendingRequests(this);
    }
}
