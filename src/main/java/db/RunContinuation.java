/*
 * Keeps LinkPhase.run's label between suspensions. l stores the result, sets label's sign bit and
 * calls run again with this object.
 */
package db;

import xf.c_2;

public final class RunContinuation extends c_2 {
    public final LinkPhase phase;
    public Object result;
    public int label;

    public RunContinuation(LinkPhase linkPhase, c_2 completion) {
        super(completion);
        this.phase = linkPhase;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.phase.run(this);
    }
}
