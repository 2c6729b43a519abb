package sessions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * SessionRepository.ensureSession's suspended state: the label it resumes at, and the fingerprint
 * and repository it saved before waiting for the peer.
 */
public final class EnsureSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String fingerprint;
    public SessionRepository repository;
    public final SessionRepository owner;

    public EnsureSessionContinuation(SessionRepository sessionRepository, Continuation continuation) {
        super(continuation);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells ensureSession this is a resume of the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureSession(null, this);
    }
}
