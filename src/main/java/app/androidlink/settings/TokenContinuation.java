/*
 * Resume state for AppHelper.fetchKeyValueMap. It stores the result, sets the sign bit of label
 * and calls fetchKeyValueMap(null, this) again.
 */
package app.androidlink.settings;

import app.androidlink.support2.AppHelper;

public final class TokenContinuation extends xf.c_2 {
    public Object result;
    public int label;
    public final AppHelper store;

    public TokenContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchKeyValueMap(null, this);
    }
}
