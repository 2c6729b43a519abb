/*
 * Keeps the locals of EventEnvelope.execute (name, block, record, label) between suspensions. l
 * stores the resumed result, sets label's sign bit and calls execute again with two nulls and this
 * object.
 */
package db;

import xf.c_2;

public final class EnvelopeExecuteContinuation extends c_2 {
    public final EventEnvelope envelope;
    public String name;
    public gg.c_2 block;
    public EventRecord record;
    public Object result;
    public int label;

    public EnvelopeExecuteContinuation(EventEnvelope eventEnvelope, c_2 completion) {
        super(completion);
        this.envelope = eventEnvelope;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.envelope.execute(null, null, this);
    }
}
