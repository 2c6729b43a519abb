/*
 * Disposable whose dispose either runs the host's onRelease callback (variant 0) or, for any other
 * variant, passes false to the permission state's onActiveChange callback.
 */
package app.androidlink.app;

import ui.compose.Disposable;

public final class DisposableHandle implements Disposable {
    public final int variant;
    public final PermissionHost host;

    public DisposableHandle(PermissionHost permissionHost, int i) {
        this.variant = i;
        this.host = permissionHost;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                this.host.onRelease.invoke();
                return;
            default:
                this.host.permissionState.onActiveChange.invoke(Boolean.FALSE);
                return;
        }
    }
}
