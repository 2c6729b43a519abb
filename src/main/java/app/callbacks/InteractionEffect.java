/*
 * Runs one of two single-step suspend bodies chosen by mode. Mode 0 replaces the SessionEntry in a
 * MutableValue with a new one stamped with pressTimestamp. Mode 1 asks the ScrollSession's
 * ScrollDriver to dispatch that timestamp in its current scope. invoke builds a fresh instance
 * through create and runs its body at once with Unit, so neither path suspends.
 */
package app.callbacks;

import app.base.ResultChecks;
import app.base.UnitValue;
import app.continuations.ContinuationRef;
import app.coroutines.CoroutineScopeRef;
import app.functions.Lambda2;
import app.interaction.SessionEntry;
import app.runtime.MutableValue;
import app.scrolling.ScrollDriver;
import app.scrolling.ScrollSession;
import app.suspend.SuspendBlock;

public final class InteractionEffect extends SuspendBlock implements Lambda2 {
    public final int mode;
    public final long pressTimestamp;
    /**
     * In mode 0 this is the MutableValue given to the constructor; in mode 1 it stays null until
     * create stores the ScrollSession input.
     */
    public Object pressState;

    public InteractionEffect(long pressTimestamp, ContinuationRef continuation) {
        super(2, continuation);
        mode = 1;
        this.pressTimestamp = pressTimestamp;
    }

    public InteractionEffect(MutableValue pressValue, long pressTimestamp, ContinuationRef continuation) {
        super(2, continuation);
        mode = 0;
        this.pressState = pressValue;
        this.pressTimestamp = pressTimestamp;
    }

    @Override
    public final Object invoke(Object input, Object continuationArg) {
        switch (mode) {
            case 0: {
                InteractionEffect effect = (InteractionEffect) create((CoroutineScopeRef) input, (ContinuationRef) continuationArg);
                UnitValue unit = UnitValue.INSTANCE;
                effect.runBody(unit);
                return unit;
            }
            default: {
                InteractionEffect effect = (InteractionEffect) create((ScrollSession) input, (ContinuationRef) continuationArg);
                UnitValue unit = UnitValue.INSTANCE;
                effect.runBody(unit);
                return unit;
            }
        }
    }

    @Override
    public final ContinuationRef create(Object input, ContinuationRef continuation) {
        switch (mode) {
            case 0:
                // Mode 0 ignores the input and copies the shared state and the timestamp into the
                // new instance.
                return new InteractionEffect((MutableValue) pressState, pressTimestamp, continuation);
            default: {
                InteractionEffect effect = new InteractionEffect(pressTimestamp, continuation);
                effect.pressState = input;
                return effect;
            }
        }
    }

    @Override
    public final Object runBody(Object result) {
        switch (mode) {
            case 0: {
                MutableValue pressValue = (MutableValue) pressState;
                // throwOnFailure rethrows if the resumed result carries a failure, before any
                // state is touched.
                ResultChecks.throwOnFailure(result);
                // A non-null entry is cleared first and a new SessionEntry is then written, so the
                // value ends up holding a fresh entry for this timestamp.
                if (((SessionEntry) pressValue.getValue()) != null) {
                    pressValue.setValue(null);
                }
                pressValue.setValue(new SessionEntry(pressTimestamp));
                return UnitValue.INSTANCE;
            }
            default: {
                ResultChecks.throwOnFailure(result);
                ScrollDriver driver = ((ScrollSession) pressState).logic;
                driver.dispatch(driver.currentScope, pressTimestamp, 1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
