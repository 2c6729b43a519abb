/*
 * Resumes PipelineStep.emit after a suspension: l stores the result, ORs the sign bit into label
 * while keeping its lower bits, and calls emit again with null and this object.
 */
package app.androidlink.coroutine;

import app.callbacks.PipelineStep;

public final class FlowResumeState extends xf.c_2 {
	public Object result;
	public int label;
	public final PipelineStep delegate;

	public FlowResumeState(final PipelineStep delegate, final vf.c_2 c) {
		super(c);
		this.delegate = delegate;
	}

	@Override
	public final Object l(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.delegate.emit(null, this);
	}
}
