/*
 * Keeps the locals of EventEnvelope.flush (force, record, label) between suspensions. l stores the
 * result, sets label's sign bit and calls flush again with false and this object.
 */
package db;

import xf.c_2;

public final class FlushContinuation extends c_2 {
    public final EventEnvelope envelope;
    public boolean force;
    public EventRecord record;
    public Object result;
    public int label;

    public FlushContinuation(EventEnvelope eventEnvelope, c_2 completion) {
        super(completion);
        this.envelope = eventEnvelope;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.envelope.flush(false, this);
    }
}
