/*
 * Continuation for RelayClient.fetchRelayCredentials: invokeSuspend saves the resumed value in
 * result, flags label with its sign bit, and re-enters fetchRelayCredentials passing this object.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {

    public final RelayClient dispatcher;
    public Object result;
    public int label;

    public DispatchContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        super(continuation);
        this.dispatcher = relayClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.fetchRelayCredentials(this);
    }
}
