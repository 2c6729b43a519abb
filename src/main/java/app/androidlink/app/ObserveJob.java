/*
 * Coroutine body that checks a Compose State once and may call the navigator's back. invoke builds
 * a fresh instance through create, which carries over the navigator, state and variant but not the
 * scope, then runs invokeSuspend directly. Variant 0 goes back when the state holds true. Any
 * other variant goes back when the state holds null. The body never suspends, so each run reads
 * the state exactly once.
 */
package app.androidlink.app;

import app.remote.screen.RemoteScreenUiState;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;

// Navigates back once the observed state asks for it; the variant picks the check.
public final class ObserveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final core.Navigator navigator;
    public final State state;

    /**
     * The variant i fixes which check invokeSuspend makes; create passes it on unchanged.
     */
    public ObserveJob(core.Navigator screenNavigator, State callbackState, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.navigator = screenNavigator;
        this.state = callbackState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (variant) {
            case 0: {
                ObserveJob observeJob = (ObserveJob) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                // The return of invokeSuspend is dropped and Unit returned, since the body
                // finishes without suspending.
                observeJob.invokeSuspend(unit);
                return unit;
            }
            default: {
                ObserveJob observeJob = (ObserveJob) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                observeJob.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                State state = this.state;
                // The scope argument obj is not kept; only the navigator and state move to the new
                // instance.
                return new ObserveJob(this.navigator, state, continuation, 0);
            }
            default: {
                State state = this.state;
                return new ObserveJob(this.navigator, state, continuation, 1);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // The value is unboxed from Boolean, so a null value here throws
                // NullPointerException instead of being treated as false.
                if ((Boolean) this.state.getValue()) {
                    this.navigator.back();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Back is called only for a null value; any non-null RemoteScreenUiState leaves
                // the screen where it is.
                if ((RemoteScreenUiState) this.state.getValue() == null) {
                    this.navigator.back();
                }
                return Unit.INSTANCE;
        }
    }
}
