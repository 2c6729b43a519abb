/*
 * Continuation frame for AccessRepository.query. On resumption it keeps the resumed value in
 * result, marks label, and calls query again with null and this frame, so the query continues from
 * the state held here.
 */
package app.androidlink.app;

import app.access.AccessRepository;
import runtime.continuation.Continuation;
import runtime.coroutines.ContinuationImpl;

public final class DelegateCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccessRepository repository;

    public DelegateCall(AccessRepository accessRepository, Continuation continuation) {
        super(continuation);
        this.repository = accessRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the repository that it is resuming.
        this.label |= Integer.MIN_VALUE;
        // The null first argument is passed as it stands; query receives this frame as its
        // continuation.
        return this.repository.query(null, this);
    }
}
