package app.resume;

/**
 * Only delegate is set by the constructor; block, result and state stay at their defaults until l
 * runs.
 */
public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendBlock block;
    public Object result;
    public int state;
    public final SuspendBlock delegate;

    public SuspendContinuation(SuspendBlock block, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.delegate = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state and keeps the other bits, then re-enters the block with this
        // object.
        this.state |= Integer.MIN_VALUE;
        return delegate.execute(null, this);
    }
}
