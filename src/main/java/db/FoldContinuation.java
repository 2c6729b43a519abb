/*
 * Keeps the locals of EventPayload.executeBlock (index, label) between suspensions. l stores the
 * result, sets label's sign bit and calls executeBlock again with nulls and this object.
 */
package db;

import xf.c_2;

public final class FoldContinuation extends c_2 {
    public final EventPayload payload;
    public int index;
    public int label;
    public Object result;

    public FoldContinuation(EventPayload payload, c_2 completion) {
        super(completion);
        this.payload = payload;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.payload.executeBlock(null, null, this);
    }
}
