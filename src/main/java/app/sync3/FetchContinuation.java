/*
 * Continuation frame for FetchSource.fetch. Its list and map fields hold values kept across
 * suspensions. On resumption it stores the resumed value and calls fetch again, passing null for
 * all four arguments along with this frame.
 */
package app.sync3;

import com.google.android.gms.internal.measurement.FetchSource;
import java.util.List;
import java.util.Map;
import runtime.coroutines.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public List list;
    public Map map;
    public Object result;
    public int label;
    public final FetchSource owner;

    /**
     * The owner is fixed here; fetch reads and writes the other fields.
     */
    public FetchContinuation(FetchSource fetchSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fetchSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, null, this);
    }
}
