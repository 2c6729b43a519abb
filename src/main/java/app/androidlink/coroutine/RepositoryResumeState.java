/*
 * Resumes AccessRepository.emit after a suspension: l saves the delivered result, ORs the sign bit
 * into label without touching the lower bits, and re-enters emit passing null and this state
 * object.
 */
package app.androidlink.coroutine;

import app.access.AccessRepository;

public final class RepositoryResumeState extends xf.c_2 {
	public Object result;
	public int label;
	public final AccessRepository delegate;

	public RepositoryResumeState(final AccessRepository delegate, final vf.c_2 c) {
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
