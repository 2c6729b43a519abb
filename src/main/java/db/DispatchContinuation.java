/*
 * Keeps the locals of EventEnvelope.dispatch (ended, record, label) between suspensions. l stores
 * the resumed result, sets label's sign bit and calls dispatch again with null and this object.
 */
package db;

import app.util.b0_2;

import xf.c_2;

public final class DispatchContinuation extends c_2 {
    public final EventEnvelope envelope;
    public b0_2 ended;
    public EventRecord record;
    public Object result;
    public int label;

    public DispatchContinuation(EventEnvelope eventEnvelope, c_2 completion) {
        super(completion);
        this.envelope = eventEnvelope;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.envelope.dispatch(null, this);
    }
}
