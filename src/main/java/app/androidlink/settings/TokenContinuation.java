package app.androidlink.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.androidlink.support2.AppHelper;

public final class TokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppHelper store;

    public TokenContinuation(AppHelper appHelper, Continuation<Object> continuation) {
        super(continuation);
        this.store = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, flags label, and calls fetchKeyValueMap again with this.
        this.label |= Integer.MIN_VALUE;
        return this.store.fetchKeyValueMap(null, this);
    }
}
