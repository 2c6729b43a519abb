/*
 * Runs one send of a share as a coroutine. It asks SessionRepository.ensureSession for a handle to
 * the session's peer, then posts a SessionTimeoutAction to the owner's executor that either fails
 * the entry as unreachable or sends its offer. With a handle, it suspends in a call on phases with
 * the mode-0 terminal predicate and then releases the handle. label records the suspension point
 * (0 start, 1 after ensureSession, 2 after the wait), and link holds the handle across the second
 * suspension so each exit path can release it.
 */
package sessions;

import app.db.Releasable;
import app.messaging2.MessengerIpcClient;
import app.notifications.TaskRunner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ug.x0_2;

public final class SessionSendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Releasable link;
    public int label;
    public final SessionRepository repository;
    public final String sessionId;
    public final ConnectionHolder owner;
    /**
     * Key of the entry in the client's pending map, passed to SessionTimeoutAction as its id.
     */
    public final int sessionIndex;
    public final x0_2 phases;

    public SessionSendTask(SessionRepository sessionRepository, String str, ConnectionHolder connectionHolder, int i, x0_2 phases, Continuation continuation) {
        super(2, continuation);
        this.repository = sessionRepository;
        this.sessionId = str;
        this.owner = connectionHolder;
        this.sessionIndex = i;
        this.phases = phases;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SessionSendTask) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The CoroutineScope argument is ignored; only the captured fields are copied.
        return new SessionSendTask(this.repository, this.sessionId, this.owner, this.sessionIndex, this.phases, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int label = this.label;
            Unit unit = Unit.INSTANCE;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Releasable link;
            awaited: {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        link = this.link;
                        // On resuming after the wait, a failure result still releases the held
                        // link before propagating.
                        try {
                            ResultKt.throwOnFailure(obj);
                            break awaited;
                        } catch (Throwable th) {
                            link.release();
                            throw th;
                        }
                    }
                    ResultKt.throwOnFailure(obj);
                } else {
                    ResultKt.throwOnFailure(obj);
                    this.label = 1;
                    // label is set before the call, so a suspended ensureSession resumes this task
                    // at label 1.
                    obj = this.repository.ensureSession(this.sessionId, this);
                    if (obj == suspended) {
                        return suspended;
                    }
                }
                link = (Releasable) obj;
                int sessionIndex = this.sessionIndex;
                ConnectionHolder owner = this.owner;
                // A null handle means no session was established: mode 2 fails the pending entry
                // as unreachable, and the task ends.
                if (link == null) {
                    MessengerIpcClient client = owner.client;
                    ((TaskRunner) client.executor).post(new SessionTimeoutAction(client, sessionIndex, 2));
                    return unit;
                }
                // With a handle, mode 1 sends the offer of a still-queued entry and fails it as
                // offline if the send does not go through.
                MessengerIpcClient client = owner.client;
                ((TaskRunner) client.executor).post(new SessionTimeoutAction(client, sessionIndex, 1));
                try {
                    // wait until the entry reaches a terminal state
                    x0_2 phases = this.phases;
                    // Mode 0 of SessionCheckContinuation is true for Done or any FailedResult.
                    SessionCheckContinuation isTerminal = new SessionCheckContinuation(2, null, 0);
                    // link is stored in a field before suspending because locals do not survive
                    // the suspension; resume reads it back at label 2.
                    this.link = link;
                    this.label = 2;
                    Object first = ug.o0_2.o(phases, isTerminal, this);
                    if (first == suspended) {
                        return suspended;
                    }
                    obj = first;
                } catch (Throwable th) {
                    link.release();
                    throw th;
                }
            }
            try {
                // A value that is not a ResultCallback throws here, and the catch still releases
                // the link.
                ResultCallback state = (ResultCallback) obj;
            } catch (Throwable th) {
                link.release();
                throw th;
            }
            // Normal completion releases the link exactly once.
            link.release();
            return unit;
        } catch (Throwable th) {
            // Rethrown unchanged, including checked exceptions.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
