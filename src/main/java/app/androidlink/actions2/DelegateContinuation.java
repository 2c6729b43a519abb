/*
 * Carries an AccessHandler and the step label while AccessHandler.handle is suspended; resuming
 * records the result, flags the resumption in label's sign bit and calls handle again with a null
 * argument and itself.
 */
package app.androidlink.actions2;

import app.access.AccessHandler;
import vf.Continuation;
import xf.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {

    public final AccessHandler owner;
    public Object result;

    public int label;

    public DelegateContinuation(AccessHandler accessHandler, Continuation continuation) {
        super(continuation);
        this.owner = accessHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
