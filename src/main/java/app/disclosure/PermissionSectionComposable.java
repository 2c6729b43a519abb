/*
 * Deferred composable call with two shapes chosen by constructor. Kind 0 renders PermissionList
 * from a PermissionsUiState; any other kind renders showSegmentedButtons around nested composable
 * content. invoke checks that the incoming flags are a non-null Integer and then forwards the
 * stored arguments. In each shape, one stored flag value gets bit 1 and passes through
 * updateChangedFlags, while the other passes as is.
 */
package app.disclosure;

import app.androidlink.permissions.ui.PermissionsScreenKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import widgets.ComponentsKt;
import androidx.compose.runtime.Composer;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

public final class PermissionSectionComposable implements Function2 {
    public final int kind; // 0 permission list, otherwise segmented buttons
    public final int titleRes;
    public final int flags;
    public final Function1 onEvent;
    public final Modifier modifier;
    public final boolean enabled;
    public final Object target; // PermissionsUiState for kind 0, composable lambda otherwise
    public final int changed;

    /**
     * Always builds kind 1, with target holding the composable content.
     */
    public PermissionSectionComposable(int titleRes, int flags, Function1 onEvent, Modifier modifier, boolean enabled, ComposableLambdaImpl target, int changed) {
        this.kind = 1;
        this.titleRes = titleRes;
        this.flags = flags;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Always builds kind 0 around a permissions model; flags and changed come last, in that order.
     */
    public PermissionSectionComposable(PermissionsUiState model, Function1 onEvent, Modifier modifier, int titleRes, boolean enabled, int flags, int changed) {
        this.kind = 0;
        this.target = model;
        this.onEvent = onEvent;
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                PermissionsUiState model = (PermissionsUiState) target;
                ((Integer) changed).getClass();
                // Example: flags 2 becomes 3 before updateChangedFlags, while changed goes through
                // unaltered.
                PermissionsScreenKt.PermissionList(
                        model, this.onEvent, this.modifier, this.titleRes, this.enabled,
                        (Composer) composer, updateChangedFlags(this.flags | 1),
                        this.changed);
                break;
            }
            default: {
                // The cast holds because only the first constructor produces a kind other than 0.
                ComposableLambdaImpl content = (ComposableLambdaImpl) target;
                ((Integer) changed).getClass();
                // Here the roles swap: flags passes unaltered, and changed | 1 goes through
                // updateChangedFlags, so changed 4 becomes 5.
                ComponentsKt.showSegmentedButtons(
                        this.titleRes, this.flags, this.onEvent, this.modifier, this.enabled,
                        content, (Composer) composer, updateChangedFlags(this.changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
