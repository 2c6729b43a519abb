/*
 * Keeps the locals of EventEnvelope.process (error, count, value, label) between suspensions. l
 * stores the result, sets label's sign bit and calls process again with nulls and this object.
 */
package db;

import xf.c_2;

public final class ProcessContinuation extends c_2 {
    public final EventEnvelope envelope;
    public Throwable error;
    public int count;
    public int label;
    public Object result;
    public Object value;

    public ProcessContinuation(EventEnvelope eventEnvelope, c_2 completion) {
        super(completion);
        this.envelope = eventEnvelope;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.envelope.process(null, null, this);
    }
}
