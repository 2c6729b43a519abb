/*
 * Carries the state of AppHelper.fetchMessageRecord, a key, a row and a store, across suspensions.
 * On resume it records the result, sets the sign bit of label and re-enters fetchMessageRecord
 * with null and itself.
 */
package app.androidlink.settings;

import app.androidlink.support2.AppHelper;

public final class ResultContinuation extends xf.c_2 {
    public String key;
    public ConversationRow conversation;
    public AppHelper store;
    public Object result;
    public int label;
    public final AppHelper repo;

    public ResultContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.repo = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchMessageRecord(null, this);
    }
}
