/*
 * Continuation for ServiceHolder.signInWithGoogle: invokeSuspend keeps the delivered value in
 * result and re-enters signInWithGoogle with this object, so the sign-in call resumes from the
 * label it saved.
 */
package app.backend;

import coroutine.Continuation;

import app.platform.ServiceHolder;

public final class RestartContinuation extends Continuation {

    public final ServiceHolder owner;
    public Object result;
    public int label;

    public RestartContinuation(ServiceHolder serviceHolder, Continuation continuation) {
        super(continuation);
        this.owner = serviceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithGoogle(this);
    }
}
