/*
 * Continuation for KindTaggedHolder.refreshIdToken: on resume it stores the delivered value, sets
 * the sign bit of label, and calls refreshIdToken again with null and itself so the suspended run
 * continues.
 */
package app.backend;

import app.androidlink.account.CloudSession;
import app.androidlink.account.TimeoutException2;

import coroutine.Continuation;

import app.androidlink.shared.KindTaggedHolder;

public final class ConfigContinuation extends Continuation {

    public final KindTaggedHolder service;
    public CloudSession config;
    public Object value;
    public int label;

    public ConfigContinuation(KindTaggedHolder kindTaggedHolder, Continuation continuation) {
        super(continuation);
        this.service = kindTaggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TimeoutException2 {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.refreshIdToken(null, this);
    }
}
