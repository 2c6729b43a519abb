/*
 * Continuation frame for SyncManager.syncMessages. Its iterator and list fields hold values kept
 * across suspensions. On resumption it stores the resumed value and calls syncMessages again with
 * the owner and this frame.
 */
package app.sync3;

import java.util.Iterator;
import java.util.List;
import runtime.coroutines.ContinuationImpl;

public final class IterateContinuation extends ContinuationImpl {
    public Iterator iterator;
    public List list;
    public Object result;
    public int label;
    public final SyncManager owner;

    /**
     * The owner is fixed here; syncMessages fills the iterator and list.
     */
    public IterateContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return SyncManager.syncMessages(this.owner, this);
    }
}
