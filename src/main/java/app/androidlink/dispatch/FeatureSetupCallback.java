package app.androidlink.dispatch;

import app.androidlink.access.ui.FeatureSetupEvent;
import qf.z_2;

/**
 * Sends Skip or Allow for the permission held by the given row.
 */
public final class FeatureSetupCallback implements gg.a_2 {
    // selects which event this callback sends
    public final int classId;
    public final gg.c_2 $callback;
    public final PermissionRow $clipboardPermission;

    public FeatureSetupCallback(gg.c_2 callback, PermissionRow permissionRow, int i) {
        this.classId = i;
        this.$callback = callback;
        this.$clipboardPermission = permissionRow;
    }

    @Override
    public final Object invoke() {
        // 0 sends Skip. 1 and every other value send Allow, so an unknown id never skips.
        switch (this.classId) {
            case 0:
                // permission is read when the action runs, not when it is constructed.
                this.$callback.invoke(new FeatureSetupEvent.Skip(this.$clipboardPermission.permission));
                return z_2.a;
            case 1:
                this.$callback.invoke(new FeatureSetupEvent.Allow(this.$clipboardPermission.permission));
                return z_2.a;
            default:
                this.$callback.invoke(new FeatureSetupEvent.Allow(this.$clipboardPermission.permission));
                return z_2.a;
        }
    }
}
