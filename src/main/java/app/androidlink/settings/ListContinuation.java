/*
 * Saves the local state of AppHelper.loadMessagePage, its key, list and count, between
 * suspensions. On resume it records the result, sets the sign bit of label and calls
 * loadMessagePage again with itself.
 */
package app.androidlink.settings;

import java.util.List;

import app.androidlink.support2.AppHelper;

public final class ListContinuation extends xf.c_2 {
    public String key;
    public List list;
    public int count;
    public Object result;
    public int label;
    public final AppHelper store;

    public ListContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.loadMessagePage(null, null, 0, this);
    }
}
