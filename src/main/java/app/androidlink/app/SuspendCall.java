/*
 * Continuation frame for AppContainer.runStartupJob. On resumption it saves the resumed value in
 * result, marks label, and calls runStartupJob again with the owner and this frame, so the job
 * continues from the state held here.
 */
package app.androidlink.app;

import runtime.continuation.Continuation;
import runtime.coroutines.ContinuationImpl;

public final class SuspendCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppContainer owner;

    public SuspendCall(AppContainer appContainer, Continuation continuation) {
        super(continuation);
        this.owner = appContainer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the owner that it is resuming.
        this.label |= Integer.MIN_VALUE;
        return AppContainer.runStartupJob(this.owner, this);
    }
}
