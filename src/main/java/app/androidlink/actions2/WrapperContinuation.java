/*
 * Continuation used by ConnectionCollector.emit to keep the collector, the last result and the
 * step label across a suspension; resuming re-enters emit with a null value and itself.
 */
package app.androidlink.actions2;

import vf.Continuation;
import xf.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {

    public final ConnectionCollector collector;
    public Object result;

    public int label;

    public WrapperContinuation(ConnectionCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume in label's sign bit before calling back.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
