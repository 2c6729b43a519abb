package app.androidlink.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedContinuation extends ContinuationImpl {
    public MessengerDao cursor;
    public String key;
    public Object result;
    public int label;
    public final MessengerDao repo;

    public NamedContinuation(MessengerDao messengerDao, Continuation<Object> continuation) {
        super(continuation);
        this.repo = messengerDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit before calling removeConversation again with this same object.
        this.label |= Integer.MIN_VALUE;
        return MessengerDao.removeConversation(this.repo, null, this);
    }
}
