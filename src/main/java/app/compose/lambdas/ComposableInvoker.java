/*
 * Two-argument callback that re-invokes one of seven composables with arguments captured at
 * construction. A constructor stores the composable's subject in target, a second object in
 * callback, a boolean in flag and the caller's changed flags in bits, and kind picks the branch.
 * invoke receives the Composer and an Integer, checks that the Integer is non-null, sets bit 0 of
 * bits, normalizes the result with updateChangedFlags and calls the chosen composable. Kinds 4 and
 * 5 have no typed constructor and are built through the general one.
 */
package app.compose.lambdas;

import app.androidlink.permissions.ui.PermissionsScreenKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.disclosure.PermissionGroup;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import runtime.RuntimeUtils;
import androidx.compose.ui.text.style.ResolvedTextDirection;
import onboarding.NamingPage;
import onboarding.OnboardingActions;

public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 5 each have their own case, and 6 or any other value
     * draws the text selection handle.
     */
    public final int kind;
    public final Object callback;
    public final boolean flag;
    /**
     * Changed flags captured from the caller; each branch passes bits with bit 0 set, so bits 6
     * becomes 7 before updateChangedFlags.
     */
    public final int bits;
    public final Object target;

    /**
     * General constructor: kind comes from i2, so the object types must match what invoke casts
     * for that kind, for example two Strings for kind 4 or a PermissionGroup and a Function1 for
     * kind 5, or invoke throws ClassCastException.
     */
    public ComposableInvoker(Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.callback = obj2;
        this.flag = z;
        this.bits = i;
    }

    /**
     * Typed constructors fix kind to the branch that accepts their target type: Reconnecting 3,
     * Setup 0, FailureState 1, NamingPage 2.
     */
    public ComposableInvoker(Reconnecting reconnecting, boolean z, OnboardingActions deviceOnboardingActions, int i) {
        this.kind = 3;
        this.target = reconnecting;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(Setup setup, boolean z, OnboardingActions deviceOnboardingActions, int i) {
        this.kind = 0;
        this.target = setup;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(FailureState allSetState, boolean z, OnboardingActions deviceOnboardingActions, int i) {
        this.kind = 1;
        this.target = allSetState;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(NamingPage nameDeviceState, boolean z, OnboardingActions deviceOnboardingActions, int i) {
        this.kind = 2;
        this.target = nameDeviceState;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    /**
     * Here flag comes first because it is passed first to TextFieldSelectionHandle.
     */
    public ComposableInvoker(boolean z, ResolvedTextDirection screenContent, TextFieldSelectionManager providerState, int i) {
        this.kind = 6;
        this.flag = z;
        this.target = screenContent;
        this.callback = providerState;
        this.bits = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.kind) {
            case 0:
                // Every branch checks that the second argument is a non-null Integer before
                // drawing; null throws NullPointerException, another type throws
                // ClassCastException, and the value itself is not used.
                Setup setup = (Setup) this.target;
                OnboardingActions deviceOnboardingActions = (OnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawAccessItem(setup, this.flag, deviceOnboardingActions, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                FailureState allSetState = (FailureState) this.target;
                OnboardingActions deviceOnboardingActions2 = (OnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags2 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawIconItem(allSetState, this.flag, deviceOnboardingActions2, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                NamingPage nameDeviceState = (NamingPage) this.target;
                OnboardingActions deviceOnboardingActions3 = (OnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags3 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawListItem(nameDeviceState, this.flag, deviceOnboardingActions3, (Composer) composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Reconnecting reconnecting = (Reconnecting) this.target;
                OnboardingActions deviceOnboardingActions4 = (OnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags4 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawFolderItem(reconnecting, this.flag, deviceOnboardingActions4, (Composer) composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                String str = (String) this.target;
                String str2 = (String) this.callback;
                ((Integer) obj).getClass();
                // Kind 4 draws info text from the two Strings held in target and callback.
                int updateChangedFlags5 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawInfoText(str, str2, this.flag, (Composer) composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                PermissionGroup permissionGroup = (PermissionGroup) this.target;
                Function1 callback = (Function1) this.callback;
                ((Integer) obj).intValue();
                int updateChangedFlags6 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                PermissionsScreenKt.PermissionRow(permissionGroup, callback, this.flag, (Composer) composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Kind 6 and any unknown kind land here, so a mismatched target fails at the casts
            // below instead of being ignored.
            default:
                ResolvedTextDirection screenContent = (ResolvedTextDirection) this.target;
                TextFieldSelectionManager providerState = (TextFieldSelectionManager) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags7 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                TextFieldSelectionManagerKt.TextFieldSelectionHandle(this.flag, screenContent, providerState, (Composer) composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
