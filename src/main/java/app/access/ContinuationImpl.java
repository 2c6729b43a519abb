/*
 * Holds the resume state for a suspending AccessGate.process call. When resumed, it stores the
 * result and calls process again with itself as the state.
 */
package app.access;

import continuations.BaseContinuation;

import coroutines.Continuation;

public final class ContinuationImpl extends BaseContinuation {
    public Object result;
    public int label;
    public final AccessGate gate;

    public ContinuationImpl(AccessGate accessGate, Continuation continuation) {
        super(continuation);
        this.gate = accessGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves the lower bits unchanged before process is entered
        // again.
        this.label |= Integer.MIN_VALUE;
        return this.gate.process(null, this);
    }
}
