/*
 * Zero-argument action that, when invoked, reads the permission from $clipboardPermission, wraps
 * it in a FeatureSetupEvent, passes that event to $callback and returns Unit. classId picks the
 * event: 0 sends Skip, and 1 or any other value sends Allow.
 */
package app.androidlink.dispatch;

import app.androidlink.access.ui.FeatureSetupEvent;
import kotlin.Unit;

public final class FeatureSetupCallback implements kotlin.jvm.functions.Function0 {
    // selects which event this callback sends
    public final int classId;
    public final kotlin.jvm.functions.Function1 $callback;
    public final PermissionRow $clipboardPermission;

    /**
     * The permission row is only stored here, and getPermission() is called on each invoke(), so
     * the event uses the row's value at that moment.
     */
    public FeatureSetupCallback(kotlin.jvm.functions.Function1 callback, PermissionRow permissionRow, int i) {
        this.classId = i;
        this.$callback = callback;
        this.$clipboardPermission = permissionRow;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$callback.invoke(new FeatureSetupEvent.Skip(this.$clipboardPermission.getPermission()));
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(new FeatureSetupEvent.Allow(this.$clipboardPermission.getPermission()));
                return Unit.INSTANCE;
            // Case 1 and this default build the same Allow event, so any classId other than 0
            // leads to Allow.
            default:
                this.$callback.invoke(new FeatureSetupEvent.Allow(this.$clipboardPermission.getPermission()));
                return Unit.INSTANCE;
        }
    }
}
