/*
 * Resume state for AppHelper.loadConversations. It stores the result, sets the sign bit of label
 * and calls loadConversations(null, 0, this) again.
 */
package app.androidlink.settings;

import app.androidlink.support2.AppHelper;

public final class RetryContinuation extends xf.c_2 {
    public Object result;
    public int label;
    public final AppHelper store;

    public RetryContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.loadConversations(null, 0, this);
    }
}
