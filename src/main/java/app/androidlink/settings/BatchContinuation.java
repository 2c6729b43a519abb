/*
 * Keeps the local state of AppHelper.fetchAllConversations between suspensions: the collection,
 * iterator, current row, counters and last result. When resumed, it stores the result and calls
 * fetchAllConversations again with itself.
 */
package app.androidlink.settings;

import java.util.Collection;
import java.util.Iterator;

import app.androidlink.support2.AppHelper;

public final class BatchContinuation extends xf.c_2 {
    public Collection collection;
    public Iterator iterator;
    public ConversationRow conversation;
    public AppHelper store;
    public Collection pending;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final AppHelper repo;

    public BatchContinuation(AppHelper appHelper, xf.c_2 continuation) {
        super(continuation);
        this.repo = appHelper;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering, so the called function can tell this
        // object is being resumed rather than freshly supplied.
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchAllConversations(this);
    }
}
