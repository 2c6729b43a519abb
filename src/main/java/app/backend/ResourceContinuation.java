/*
 * Continuation for ApiClient.load: on resume it keeps the value in result, marks label with the
 * sign bit and calls load(null, null, this) so the suspended load carries on.
 */
package app.backend;

import app.api.ApiClient;

import coroutine.Continuation;

public final class ResourceContinuation extends Continuation {

    public final ApiClient loader;
    public Object result;
    public int label;

    public ResourceContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.loader = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.load(null, null, this);
    }
}
