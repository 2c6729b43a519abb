/*
 * Continuation that, when resumed through l, stores the result, sets the top bit of state and
 * calls delegate.execute again with itself.
 */
package app.resume;

public final class SuspendContinuation extends xf.c_2 {
    public SuspendBlock block;
    public Object result;
    public int state;
    public final SuspendBlock delegate;

    public SuspendContinuation(SuspendBlock block, xf.c_2 completion) {
        super(completion);
        this.delegate = block;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return delegate.execute(null, this);
    }
}
