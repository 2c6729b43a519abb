/*
 * Deferred composable call that picks one of three renderers by kind. It hands the stored text or
 * action, modifier and flags to the composer it is given. The first constructor always builds kind
 * 2 around a Function0; the second takes the kind and stores a String for kinds 0 and 1.
 */
package app.disclosure;

import app.androidlink.permissions.ui.PermissionsScreenKt;

import j1.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.markdown.blocks.LegalComponentsKt;

public final class PermissionEventLambda implements Function2 {
    public final int kind; // 0 permission text, 1 linked text, otherwise an action composable
    public final int flags;
    public final Object value; // String for 0/1, Function0 otherwise
    public final r_2 modifier;
    public final int changed;

    /**
     * The fourth argument is ignored and kind is fixed at 2.
     */
    public PermissionEventLambda(int flags, Function0 value, r_2 modifier, int unused, int changed) {
        this.kind = 2;
        this.flags = flags;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The caller picks kind; 0 or 1 match the String this stores.
     */
    public PermissionEventLambda(String value, r_2 modifier, int flags, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer_, Object changed_) {
        switch (kind) {
            case 0: {
                String text = (String) value;
                x0.r_2 composer = (x0.r_2) composer_;
                ((Integer) changed_).getClass();
                // Kind 0 passes flags with bit 1 set through x0.b_2.z and passes changed as is.
                // For example, flags 2 goes in as 3.
                PermissionsScreenKt.PermissionText(x0.b_2.z(flags | 1), changed, modifier, text, composer);
                break;
            }
            case 1: {
                String text = (String) value;
                x0.r_2 composer = (x0.r_2) composer_;
                ((Integer) changed_).intValue();
                // Kind 1 reverses the roles: flags passes as is, and changed | 1 goes through
                // x0.b_2.z.
                LegalComponentsKt.LinkedText(flags, x0.b_2.z(changed | 1), modifier, text, composer);
                break;
            }
            default: {
                // value must be a Function0 here, as the first constructor stores.
                Function0 action = (Function0) value;
                x0.r_2 composer = (x0.r_2) composer_;
                ((Integer) changed_).getClass();
                // The action composable gets x0.b_2.z(1) instead of a value derived from the
                // stored flags.
                mc.a_2.d(flags, action, modifier, composer, x0.b_2.z(1), changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
