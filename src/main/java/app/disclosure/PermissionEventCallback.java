/*
 * Click callback that sends a permissions event about the captured row's item to onEvent each time
 * it is invoked.
 */
package app.disclosure;

import app.androidlink.permissions.ui.PermissionsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionEventCallback implements Function0 {
    public final int kind; // 0 sends Cancel, anything else sends Fix
    public final Function1 onEvent;
    public final PermissionRow row;

    /**
     * kind comes last. The row composable creates this callback with 0, 1 or 2.
     */
    public PermissionEventCallback(Function1 onEvent, PermissionRow row, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                onEvent.invoke(new PermissionsEvent.Cancel(row.item));
                break;
            default:
                // Any kind other than 0, including 1 and 2, sends Fix. The ended-companion and
                // fix-action buttons therefore dispatch the same event.
                onEvent.invoke(new PermissionsEvent.Fix(row.item));
                break;
        }
        return Unit.INSTANCE;
    }
}
