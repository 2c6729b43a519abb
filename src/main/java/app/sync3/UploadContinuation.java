/*
 * Continuation frame for SyncManager.sendRequest. Its peer and history fields hold values kept
 * across suspensions. On resumption it stores the resumed value and calls sendRequest again with
 * two nulls and this frame.
 */
package app.sync3;

import app.androidlink.messages2.History;
import app.db.LinkPeer;
import runtime.coroutines.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public LinkPeer peer;
    public History history;
    public Object result;
    public int label;
    public final SyncManager owner;

    /**
     * The owner is fixed here; sendRequest fills peer and history.
     */
    public UploadContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendRequest(null, null, this);
    }
}
