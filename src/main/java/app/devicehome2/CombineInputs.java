/*
 * Merges four boolean streams into one Inputs2 value as a Kotlin suspend lambda of four arguments
 * plus a continuation. Each invoke unboxes the four values, builds a fresh instance bound to the
 * given continuation, stores the values in its fields and runs invokeSuspend, which reads the
 * fields back and returns a new Inputs2.
 */
package app.devicehome2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class CombineInputs extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean decoding;
    public boolean overLink;
    public boolean linkUp;
    public boolean paused;

    @Override
    public final Object invoke(Object decodingArg, Object overLinkArg, Object linkUpArg, Object pausedArg, Object continuationArg) {
        // Casting then unboxing fails with ClassCastException for a non-Boolean and
        // NullPointerException for null.
        boolean decodingValue = (boolean) ((Boolean) decodingArg).booleanValue();
        boolean overLinkValue = (boolean) ((Boolean) overLinkArg).booleanValue();
        boolean linkUpValue = (boolean) ((Boolean) linkUpArg).booleanValue();
        boolean pausedValue = (boolean) ((Boolean) pausedArg).booleanValue();
        // A new instance per call keeps concurrent invocations from sharing the four fields.
        CombineInputs combineInputs = new CombineInputs(5, (Continuation) continuationArg);
        combineInputs.decoding = decodingValue;
        combineInputs.overLink = overLinkValue;
        combineInputs.linkUp = linkUpValue;
        combineInputs.paused = pausedValue;

        return combineInputs.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Fields are copied to locals before the failure check, so the returned value depends only
        // on what invoke stored.
        boolean decoding = this.decoding;
        boolean overLink = this.overLink;
        boolean linkUp = this.linkUp;
        boolean paused = this.paused;
        ResultKt.throwOnFailure(result);
        return new Inputs2(decoding, overLink, linkUp, paused);
    }

    public CombineInputs(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
