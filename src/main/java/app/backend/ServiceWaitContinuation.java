/*
 * Continuation for KindTaggedHolder.signInWithGoogleIdToken: resuming stores the value, sets the
 * sign bit of label and calls signInWithGoogleIdToken(null, this), and a TimeoutException2 from
 * that call propagates out of invokeSuspend.
 */
package app.backend;

import app.androidlink.account.TimeoutException2;

import coroutine.Continuation;

import app.androidlink.shared.KindTaggedHolder;

public final class ServiceWaitContinuation extends Continuation {
    public final KindTaggedHolder service;
    public Object result;
    public int label;

    public ServiceWaitContinuation(KindTaggedHolder kindTaggedHolder, Continuation continuation) {
        super(continuation);
        this.service = kindTaggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TimeoutException2 {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.signInWithGoogleIdToken(null, this);
    }
}
