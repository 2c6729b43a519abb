/*
 * Continuation frame for FetchSource.merge. On resumption it stores the resumed value and calls
 * merge again, passing null for its argument and this frame.
 */
package app.sync3;

import com.google.android.gms.internal.measurement.FetchSource;
import runtime.coroutines.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FetchSource owner;

    public MergeContinuation(FetchSource fetchSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fetchSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.merge(null, this);
    }
}
