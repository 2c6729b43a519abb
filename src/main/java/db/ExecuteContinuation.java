/*
 * Keeps the locals of EventPayload.execute (block, name, label) between suspensions. l stores the
 * result, sets label's sign bit and calls execute again with nulls and this object.
 */
package db;

import xf.c_2;

public final class ExecuteContinuation extends c_2 {
    public final EventPayload payload;
    public gg.c_2 block;
    public String name;
    public Object result;
    public int label;

    public ExecuteContinuation(EventPayload payload, c_2 completion) {
        super(completion);
        this.payload = payload;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.payload.execute(null, null, this);
    }
}
