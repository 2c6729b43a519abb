/*
 * Continuation frame for SyncManager.cancelDismissed. The batch, iterator, item, index and count
 * fields hold values kept across suspensions. On resumption it stores the resumed value and calls
 * cancelDismissed again with the owner and this frame.
 */
package app.sync3;

import java.util.Iterator;
import runtime.coroutines.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
    public Object batch;
    public Iterator iterator;
    public Object item;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final SyncManager owner;

    /**
     * The owner is fixed here; cancelDismissed reads and writes the other fields.
     */
    public BatchContinuation(SyncManager syncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return SyncManager.cancelDismissed(this.owner, this);
    }
}
