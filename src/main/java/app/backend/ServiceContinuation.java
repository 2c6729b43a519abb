/*
 * Continuation for KindTaggedHolder.getRevokedBeforeMs: resuming saves the value in result, sets
 * the sign bit of label and calls getRevokedBeforeMs with itself so the pending call carries on.
 */
package app.backend;

import coroutine.Continuation;

import app.androidlink.shared.KindTaggedHolder;

public final class ServiceContinuation extends Continuation {

    public final KindTaggedHolder service;
    public Object result;
    public int label;

    public ServiceContinuation(KindTaggedHolder kindTaggedHolder, Continuation continuation) {
        super(continuation);
        this.service = kindTaggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.getRevokedBeforeMs(this);
    }
}
