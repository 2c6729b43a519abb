/*
 * Implements eight suspend lambda bodies in one class, selected by stage 0 to 7. create builds a
 * fresh instance with the same stage, bound to the given continuation. invoke calls create and at
 * once runs invokeSuspend with Unit. invokeSuspend first rethrows a failed result and then does
 * the stage's work: stages 0 and 1 record a telemetry screen name, stage 2 yields the current
 * thread's Choreographer, stage 4 yields LinkOutcome.Opened, stage 5 yields true, and the rest
 * yield Unit. No body suspends, so each invoke finishes in one step.
 */
package app.devicehome;

import android.view.Choreographer;

import app.androidlink.link.LinkOutcome;
import telemetry.Telemetry;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Suspend lambdas of the share flow; the stage selects which body runs.
public final class ShareSetupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int stage;

    /**
     * n is the arity handed to SuspendLambda; every instance built in this class uses 2.
     */
    public ShareSetupContinuation(int n, Continuation completion, int stage) {
        super(n, completion);
        this.stage = stage;
    }

    @Override
    public final Continuation create(Object sink, Continuation value) {
        // The sink argument is ignored and only stage and continuation carry over; any stage above
        // 6 maps to 7.
        switch (stage) {
            case 0: {
                return new ShareSetupContinuation(2, value, 0);
            }
            case 1: {
                return new ShareSetupContinuation(2, value, 1);
            }
            case 2: {
                return new ShareSetupContinuation(2, value, 2);
            }
            case 3: {
                return new ShareSetupContinuation(2, value, 3);
            }
            case 4: {
                return new ShareSetupContinuation(2, value, 4);
            }
            case 5: {
                return new ShareSetupContinuation(2, value, 5);
            }
            case 6: {
                return new ShareSetupContinuation(2, value, 6);
            }
            default: {
                return new ShareSetupContinuation(2, value, 7);
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Most stages discard invokeSuspend's result and return their own constant; only stage 2
        // returns what invokeSuspend gives back, the Choreographer.
        switch (stage) {
            case 0: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((CoroutineScope) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((CoroutineScope) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((CoroutineScope) p0, (Continuation) p1);
                return joined.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                // Stage 3 passes p0 uncast and accepts any first argument. Stages 0-2 expect a
                // CoroutineScope, 4 and 5 a List, and 6 and 7 a Unit; another type throws
                // ClassCastException.
                ShareSetupContinuation joined = (ShareSetupContinuation) create(p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((List) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                // Returns LinkOutcome.Opened whatever the list held.
                return LinkOutcome.Opened.INSTANCE;
            }
            case 5: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((List) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return Boolean.TRUE;
            }
            case 6: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((Unit) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return unit;
            }
            default: {
                ShareSetupContinuation joined = (ShareSetupContinuation) create((Unit) p0, (Continuation) p1);
                Unit unit = Unit.INSTANCE;
                joined.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object resumed) {
        Unit unit = Unit.INSTANCE;
        switch (stage) {
            case 0: {
                // If resumed is a failed Result, its exception is rethrown here; otherwise the
                // stage continues.
                ResultKt.throwOnFailure(resumed);
                Telemetry telemetry = Telemetry.instance;
                Telemetry.setScreen("ShareTargets");
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(resumed);
                Telemetry telemetry = Telemetry.instance;
                Telemetry.setScreen("AccessPrompt");
                return unit;
            }
            case 2: {
                ResultKt.throwOnFailure(resumed);
                // getInstance returns the Choreographer of the calling thread and throws if that
                // thread has no Looper.
                return Choreographer.getInstance();
            }
            case 3: {
                ResultKt.throwOnFailure(resumed);
                return unit;
            }
            case 4: {
                ResultKt.throwOnFailure(resumed);
                return LinkOutcome.Opened.INSTANCE;
            }
            case 5: {
                ResultKt.throwOnFailure(resumed);
                return Boolean.TRUE;
            }
            case 6: {
                ResultKt.throwOnFailure(resumed);
                return unit;
            }
            // Stage 7, and any stage above it, only checks the result.
            default: {
                ResultKt.throwOnFailure(resumed);
                return unit;
            }
        }
    }
}
