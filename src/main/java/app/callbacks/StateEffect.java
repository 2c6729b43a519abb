/*
 * Runs one of three single-step suspend bodies chosen by kind. Kind 0 clears a SessionEntry held
 * in a MutableValue. Kind 1 cancels a WorkerTask when given false. Kind 2 opens a
 * PanelController's sheet on true, or asks its DismissPolicy to dismiss on false. invoke builds a
 * fresh instance with create, copying the Boolean input into flag for kinds 1 and 2, then runs the
 * body with Unit straight away.
 */
package app.callbacks;

import app.base.ResultChecks;
import app.base.UnitValue;
import app.continuations.ContinuationRef;
import app.coroutines.CoroutineScopeRef;
import app.functions.Lambda2;
import app.interaction.SessionEntry;
import app.material.WorkerTask;
import app.panels.DismissPolicy;
import app.panels.PanelController;
import app.runtime.MutableValue;
import app.sheets.SheetControls;
import app.suspend.SuspendBlock;

public final class StateEffect extends SuspendBlock implements Lambda2 {
    public final int kind;
    public final Object target;
    /**
     * For kinds 1 and 2 this stays false until create copies the Boolean input into the new
     * instance.
     */
    public boolean flag;

    public StateEffect(Object target, ContinuationRef continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    public StateEffect(MutableValue pressValue, boolean flag, ContinuationRef continuation) {
        super(2, continuation);
        kind = 0;
        target = pressValue;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object input, Object continuationArg) {
        switch (kind) {
            case 0: {
                StateEffect effect = (StateEffect) create((CoroutineScopeRef) input, (ContinuationRef) continuationArg);
                UnitValue unit = UnitValue.INSTANCE;
                effect.runBody(unit);
                return unit;
            }
            case 1: {
                // Kinds 1 and 2 need a Boolean input; a null input fails when it is unboxed.
                StateEffect effect = (StateEffect) create(Boolean.valueOf(((Boolean) input).booleanValue()), (ContinuationRef) continuationArg);
                UnitValue unit = UnitValue.INSTANCE;
                effect.runBody(unit);
                return unit;
            }
            default: {
                StateEffect effect = (StateEffect) create(Boolean.valueOf(((Boolean) input).booleanValue()), (ContinuationRef) continuationArg);
                UnitValue unit = UnitValue.INSTANCE;
                effect.runBody(unit);
                return unit;
            }
        }
    }

    @Override
    public final ContinuationRef create(Object input, ContinuationRef continuation) {
        switch (kind) {
            case 0:
                // Kind 0 ignores the input and carries over target and flag.
                return new StateEffect((MutableValue) target, flag, continuation);
            case 1: {
                StateEffect effect = new StateEffect((WorkerTask) target, continuation, 1);
                effect.flag = ((Boolean) input).booleanValue();
                return effect;
            }
            default: {
                StateEffect effect2 = new StateEffect((PanelController) target, continuation, 2);
                effect2.flag = ((Boolean) input).booleanValue();
                return effect2;
            }
        }
    }

    @Override
    public final Object runBody(Object result) {
        int currentKind = kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object targetValue = target;
        switch (currentKind) {
            case 0: {
                MutableValue pressValue = (MutableValue) targetValue;
                ResultChecks.throwOnFailure(result);
                if (((SessionEntry) pressValue.getValue()) != null) {
                    pressValue.setValue(null);
                }
                return unit;
            }
            case 1:
                ResultChecks.throwOnFailure(result);
                // False cancels the task; true does nothing here.
                if (!flag) {
                    ((WorkerTask) targetValue).cancel();
                }
                return unit;
            default: {
                PanelController controller = (PanelController) targetValue;
                boolean enabled = flag;
                ResultChecks.throwOnFailure(result);
                if (enabled) {
                    // A true flag passes state 2 to SheetControls.setState for the sheet, without
                    // consulting the dismiss policy.
                    SheetControls.setState(controller.sheet, 2);
                } else {
                    DismissPolicy policy = controller.dismissPolicy;
                    // Dismisses only when the panel is neither pressed nor focused and, if
                    // visible, only when it is unlocked and dismissible. A hidden panel passes
                    // both visibility tests whatever locked and dismissible say. Example: visible,
                    // unlocked and not dismissible gives true for the lock test and false for the
                    // dismissible test, so nothing happens.
                    if (!((Boolean) policy.isPressed.invoke()).booleanValue() && !((Boolean) policy.isFocused.invoke()).booleanValue() && (!policy.locked || !policy.visible) && (policy.dismissible || !policy.visible)) {
                        policy.dismiss();
                    }
                }
                return unit;
            }
        }
    }
}
