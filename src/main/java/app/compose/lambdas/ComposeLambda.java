/*
 * Implements a two-argument function object that re-invokes one of two composable functions with
 * arguments captured at construction. The constructor used fixes variant, and invoke switches on
 * it. Both constructors write into the same fields, so context, title, items and shape hold
 * different types per variant and are cast back in invoke. Each call passes p0 as the Composer,
 * ignores p1, and forwards the stored flags with bit 0 set through updateChangedFlags, plus the
 * untouched extra value.
 */
package app.compose.lambdas;

import java.util.List;

import app.ui.widgets.ComponentsKt;

import composables.Modifier;

import functions.Action;
import functions.ContentFunction;
import functions.Function2;

import phase.LinkPhase;

import base.Unit;

import runtime.Composer;
import runtime.ComposerKt;

// Restartable composable lambda: variant 0 redraws a section card, variant 1 a settings row.
public final class ComposeLambda implements Function2 {

    /**
     * Chooses the branch in invoke: 0 from the section-card constructor, 1 from the settings-row
     * constructor; any value other than 0 takes the settings-row branch.
     */
    public final int variant;
    public final boolean enabled;
    public final Object context;
    public final Object title;
    public final Function2 callback;
    public final Object items;
    public final ContentFunction shape;
    public final int flags;
    public final int extra;

    public ComposeLambda(boolean enabled, String context, String title,
                               Function2 callback, List items,
                               ContentFunction shape, int flags, int extra) {
        this.variant = 0;
        this.enabled = enabled;
        this.context = context;
        this.title = title;
        this.callback = callback;
        this.items = items;
        this.shape = shape;
        this.flags = flags;
        this.extra = extra;
    }

    public ComposeLambda(LinkPhase linkPhase, boolean enabled, Action action,
                         Function2 function2, Function2 function22, Modifier modifier,
                         int flags, int extra) {
        this.variant = 1;
        this.context = linkPhase;
        this.enabled = enabled;
        this.title = action;
        this.callback = function2;
        this.items = function22;
        this.shape = modifier;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                // Holds the List given to the first constructor; in variant 1 the same field holds
                // the content function instead.
                List items = (List) this.items;
                // ORing 1 sets the low bit of the stored flags before updateChangedFlags adjusts
                // them; the result goes to the callee in place of the raw flags.
                int flags = ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsItemsKt.drawSectionCard(
                        this.enabled,
                        (String) this.context,
                        (String) this.title,
                        this.callback,
                        items,
                        this.shape,
                        (Composer) p0,
                        flags,
                        this.extra);
                return Unit.INSTANCE;
            }
            // Variant 1: title holds the Action, items the content function, context the LinkPhase
            // and shape the Modifier, each cast back to its own type.
            default: {
                Action action = (Action) this.title;
                Function2 content = (Function2) this.items;
                int flags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                app.ui.widgets.ComponentsKt.SettingsRow(
                        (LinkPhase) this.context,
                        this.enabled,
                        action,
                        this.callback,
                        content,
                        (Modifier) this.shape,
                        (Composer) p0,
                        flags2,
                        this.extra);
                return Unit.INSTANCE;
            }
        }
    }
}
