package app.androidlink.settings;

import app.androidlink.support2.AppHelper;

public final class StepContinuation extends xf.c_2 {
    public int count;
    public Object result;
    public int label;
    public final AppHelper store;

    public StepContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering fetchCounts with this object.
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchCounts(this);
    }
}
