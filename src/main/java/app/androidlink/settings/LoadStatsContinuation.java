/*
 * Keeps the state of MessengerDao.syncAll between suspensions. On resume it stores the result,
 * sets the sign bit of label and re-enters the static syncAll with the same repo and this
 * continuation.
 */
package app.androidlink.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStatsContinuation extends ContinuationImpl {
    public MessengerDao cursor;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public LoadStatsContinuation(MessengerDao messengerDao, Continuation<Object> continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.syncAll(this.repo, this);
    }
}
