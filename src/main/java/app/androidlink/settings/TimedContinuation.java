/*
 * Keeps the state of MessengerDao.deleteOldMessages, a cursor and a delay, between suspensions. On
 * resume it stores the result, sets the sign bit of label and calls the static method again with
 * the repo, 0L and itself.
 */
package app.androidlink.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public MessengerDao cursor;
    public long delay;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public TimedContinuation(MessengerDao messengerDao, Continuation<Object> continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.deleteOldMessages(this.repo, 0L, this);
    }
}
