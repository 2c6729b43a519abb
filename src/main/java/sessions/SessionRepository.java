/*
 * Resolves a peer by fingerprint and makes sure a session exists for it before returning a handle.
 * findSessionById scans the link manager's current peer list. ensureSession is written as an
 * explicit suspend state machine. It first runs precheck and hands fingerprints that fail it to
 * requestSender. Otherwise it notifies listener, passes timeout and a CoroutineStep to a helper,
 * and then looks the peer up again.
 */
package sessions;

import app.androidlink.app.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import app.androidlink.link.CoroutineStep;
import app.androidlink.link.LinkManager2;
import app.androidlink.ringer.RingFunctionAdapter;
import app.db.Fingerprint;
import app.db.LinkPeer;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

public final class SessionRepository {
    public static final long DEFAULT_TIMEOUT;
    public final LinkManager2 store;
    public final Function1 precheck;
    public final RingFunctionAdapter requestSender;
    public final ActionDispatcher listener;
    public final long timeout;

    static {
        // 60 seconds
        DEFAULT_TIMEOUT = 60000L;
    }

    public SessionRepository(LinkManager2 linkManager2, Function1 fingerprintLookup, RingFunctionAdapter ringFunctionAdapter, ActionDispatcher actionDispatcher) {
        this.store = linkManager2;
        this.precheck = fingerprintLookup;
        this.requestSender = ringFunctionAdapter;
        this.listener = actionDispatcher;
        this.timeout = DEFAULT_TIMEOUT;
    }

    /**
     * Linear scan of the peer list's current value. It returns the first peer whose fingerprint
     * equals str, or null when none does or the list is empty.
     */
    public final LinkPeer findSessionById(String str) {
        Object obj;
        Iterator it = ((Iterable) this.store.getPeers().getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((LinkPeer) obj).getFingerprint(), str)) {
                break;
            }
        }
        return (LinkPeer) obj;
    }

    public final Object ensureSession(String str, Continuation continuation) {
        SessionRepository repository = this;
        EnsureSessionContinuation state;
        resumed: {
            // A continuation of this function's own type with the top bit of label set is this
            // call being resumed, so the bit is cleared and the saved state reused. Anything else
            // starts a new frame.
            if (continuation instanceof EnsureSessionContinuation) {
                state = (EnsureSessionContinuation) continuation;
                int label = state.label;
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resumed;
                }
            }
            state = new EnsureSessionContinuation(this, continuation);
        }
        Object result = state.result;
        int label = state.label;
        found: {
            if (label == 0) {
                ResultKt.throwOnFailure(result);
                // precheck receives the wrapped fingerprint, and a null answer ends the call with
                // null.
                Boolean boolInvoke = (Boolean) this.precheck.invoke(new Fingerprint(str));
                if (boolInvoke == null) {
                    return null;
                }
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (!boolInvoke.booleanValue()) {
                    Fingerprint request = new Fingerprint(str);
                    // Label 1 needs no saved fingerprint, because its result is returned as-is on
                    // resume.
                    state.fingerprint = null;
                    state.label = 1;
                    return this.requestSender.invoke(request, state);
                }
                // A peer that is already present skips straight to building a handle.
                if (findSessionById(str) != null) {
                    break found;
                }
                this.listener.invoke(new Fingerprint(str));
                CoroutineStep step = new CoroutineStep(this, str, (Continuation) null, 11);
                // fingerprint and repository are saved so label 2 can restore them after resuming.
                state.fingerprint = str;
                state.repository = this;
                state.label = 2;
                // Only a suspended return leaves here; a direct return falls through to the lookup
                // below.
                if (rg.x_2.L(this.timeout, step, state) == suspended) {
                    return suspended;
                }
            } else {
                if (label == 1) {
                    ResultKt.throwOnFailure(result);
                    return result;
                }
                if (label != 2) {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                repository = state.repository;
                str = state.fingerprint;
                ResultKt.throwOnFailure(result);
            }
            // Second lookup after the helper: a peer that is still missing yields null, which
            // SessionSendTask turns into an unreachable failure.
            if (repository.findSessionById(str) == null) {
                return null;
            }
        }
        return new SessionHandle();
    }
}
