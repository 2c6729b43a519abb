/*
 * Holds the state of MessengerDao.removeConversation, a cursor and a key, across suspensions. On
 * resume it saves the result, sets the sign bit of label and calls removeConversation again with
 * null and itself.
 */
package app.androidlink.settings;

public final class NamedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MessengerDao cursor;
    public String key;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public NamedContinuation(MessengerDao messengerDao, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.removeConversation(null, this);
    }
}
