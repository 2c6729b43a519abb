/*
 * Continuation for KindTaggedHolder.getAccountInfo: invokeSuspend records the resumed value, flags
 * label with its sign bit and calls getAccountInfo(null, this) to continue the suspended call.
 */
package app.backend;

import coroutine.Continuation;

import app.androidlink.shared.KindTaggedHolder;

public final class ServiceRetryContinuation extends Continuation {

    public final KindTaggedHolder service;
    public Object result;
    public int label;

    public ServiceRetryContinuation(KindTaggedHolder kindTaggedHolder, Continuation continuation) {
        super(continuation);
        this.service = kindTaggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getAccountInfo(null, this);
    }
}
