/*
 * A four-argument suspend lambda with two behaviors chosen by constructor: variant 0 returns the
 * State it is given, and variant 1, bound to an AppContainer, asks that container's remote control
 * to connect. For variant 1, invoke builds a fresh instance around the same container and runs its
 * invokeSuspend at once, so connect happens before invoke returns.
 */
package q9;

import app.androidlink.input.adapters.AndroidLinkAccessibilityService;
import app.linksettings.LinkSettings;
import kotlin.jvm.functions.Function4;
import app.input.InputMode;
import java.util.List;
import throttle.State;
import kotlin.ResultKt;
import kotlin.Unit;
import app.androidlink.app.AppContainer;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AccessibilityConnectionCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    public final int variant;
    /**
     * Holds the State for variant 0 and the AppContainer for variant 1; invokeSuspend casts it
     * according to variant.
     */
    public Object context;

    public AccessibilityConnectionCoroutine(int i, Continuation continuation) {
        super(i, continuation);
        this.variant = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                // Passes the incoming state through unchanged.
                State state = (State) obj;
                List list = (List) obj2;
                InputMode mode = (InputMode) obj3;
                Continuation continuation = (Continuation) obj4;
                new AccessibilityConnectionCoroutine(4, continuation).context = state;
                // Unit is never a failure result, so this call does not throw.
                ResultKt.throwOnFailure(Unit.INSTANCE);
                return state;
            default:
                LinkSettings linkSettings = (LinkSettings) obj;
                ((Boolean) obj2).booleanValue();
                AndroidLinkAccessibilityService androidLinkAccessibilityService = (AndroidLinkAccessibilityService) obj3;
                Continuation continuation2 = (Continuation) obj4;
                // Uses this instance's context, so invoke in this variant needs an object made by
                // the AppContainer constructor.
                AccessibilityConnectionCoroutine accessibilityConnectionCoroutine = new AccessibilityConnectionCoroutine((AppContainer) this.context, continuation2);
                Unit unit = Unit.INSTANCE;
                accessibilityConnectionCoroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                State state = (State) this.context;
                ResultKt.throwOnFailure(obj);
                return state;
            default:
                // Rethrows if the resumed value is a failed Result, before connect is called.
                ResultKt.throwOnFailure(obj);
                ((AppContainer) this.context).getRemoteControl().connect();
                return Unit.INSTANCE;
        }
    }

    public AccessibilityConnectionCoroutine(AppContainer appContainer, Continuation continuation) {
        super(4, continuation);
        this.variant = 1;
        this.context = appContainer;
    }
}
