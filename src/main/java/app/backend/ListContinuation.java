/*
 * Continuation for RelayClient.sendNotifications: resuming stores the value, sets the sign bit of
 * label and calls sendNotifications with null and this, while items keeps a List on this object
 * across suspension.
 */
package app.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public final RelayClient source;
    public List items;
    public Object value;
    public int label;

    public ListContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        super(continuation);
        source = relayClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        label |= Integer.MIN_VALUE;
        return source.sendNotifications(null, this);
    }
}
