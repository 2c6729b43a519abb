package app.compose.lambdas;

import app.androidlink.permissions.ui.PermissionsScreenKt;
import functions.Callback;
import functions.Function2;
import lang.Unit;
import app.disclosure.PermissionGroup;
import provider.ProviderHelper;
import provider.ProviderState;
import runtime.Composer;
import runtime.RuntimeUtils;
import screen.ScreenContent;

/**
 * One class serves several composable call sites. kind picks the draw function and how target and
 * callback are cast. The typed constructors fix kinds 0 to 3 and 6, while kinds 4 and 5 need the
 * explicit-kind constructor.
 */
public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final Object callback;
    public final boolean flag;
    public final int bits;
    public final Object target;

    /**
     * Argument order is target, callback, flag, bits, kind. If kind does not match the object
     * types, invoke fails with ClassCastException.
     */
    public ComposableInvoker(Object obj, Object obj2, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.callback = obj2;
        this.flag = z;
        this.bits = i;
    }

    public ComposableInvoker(Reconnecting reconnecting, boolean z, DeviceOnboardingActions deviceOnboardingActions, int i) {
        this.kind = 3;
        this.target = reconnecting;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(Setup setup, boolean z, DeviceOnboardingActions deviceOnboardingActions, int i) {
        this.kind = 0;
        this.target = setup;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(AllSetState allSetState, boolean z, DeviceOnboardingActions deviceOnboardingActions, int i) {
        this.kind = 1;
        this.target = allSetState;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(NameDeviceState nameDeviceState, boolean z, DeviceOnboardingActions deviceOnboardingActions, int i) {
        this.kind = 2;
        this.target = nameDeviceState;
        this.flag = z;
        this.callback = deviceOnboardingActions;
        this.bits = i;
    }

    public ComposableInvoker(boolean z, ScreenContent screenContent, ProviderState providerState, int i) {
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
                Setup setup = (Setup) this.target;
                DeviceOnboardingActions deviceOnboardingActions = (DeviceOnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawAccessItem(setup, this.flag, deviceOnboardingActions, (Composer) composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                AllSetState allSetState = (AllSetState) this.target;
                DeviceOnboardingActions deviceOnboardingActions2 = (DeviceOnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags2 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawFolderItem(allSetState, this.flag, deviceOnboardingActions2, (Composer) composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                NameDeviceState nameDeviceState = (NameDeviceState) this.target;
                DeviceOnboardingActions deviceOnboardingActions3 = (DeviceOnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags3 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawListItem(nameDeviceState, this.flag, deviceOnboardingActions3, (Composer) composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Reconnecting reconnecting = (Reconnecting) this.target;
                DeviceOnboardingActions deviceOnboardingActions4 = (DeviceOnboardingActions) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags4 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawIconItem(reconnecting, this.flag, deviceOnboardingActions4, (Composer) composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                String str = (String) this.target;
                String str2 = (String) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags5 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                SettingsItemsKt.drawInfoText(str, str2, this.flag, (Composer) composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                PermissionGroup permissionGroup = (PermissionGroup) this.target;
                Callback callback = (Callback) this.callback;
                ((Integer) obj).intValue();
                int updateChangedFlags6 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                PermissionsScreenKt.PermissionRow(permissionGroup, callback, this.flag, (Composer) composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Every kind other than 0 to 5 lands here, including 6 from its constructor.
            default:
                ScreenContent screenContent = (ScreenContent) this.target;
                ProviderState providerState = (ProviderState) this.callback;
                ((Integer) obj).getClass();
                int updateChangedFlags7 = RuntimeUtils.updateChangedFlags(this.bits | 1);
                ProviderHelper.render(this.flag, screenContent, providerState, (Composer) composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
