/*
 * Resume state for AppHelper.fetchCounts, with a saved count. It records the result, sets the sign
 * bit of label and calls fetchCounts again with itself as the continuation.
 */
package app.androidlink.settings;

import app.androidlink.support2.AppHelper;

public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int count;
    public Object result;
    public int label;
    public final AppHelper store;

    public StepContinuation(AppHelper appHelper, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchCounts(this);
    }
}
