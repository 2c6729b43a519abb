/*
 * Runs one release step, chosen by kind, on a captured target when dispose is called. This lets a
 * single class act as the disposable for prefetch requests, presenter tasks, back callbacks,
 * providers, dialogs, windows, action modes, toolbars and worker tasks. Each branch casts target
 * to the type it expects, so the constructor's kind and target must agree. Kinds outside 0 to 11
 * treat the target as a WorkerTask.
 */
package app.androidlink.support;

import android.view.ActionMode;

import platform.DisposeHook;

import java.util.concurrent.CopyOnWriteArrayList;

import provider.ProviderController;
import provider.ProviderState;

import components.SheetDialog;
import components.WorkerTask;

import window.DialogHolder;
import window.ScrollWatcher;

import session.SessionHolder;

import text.ActionModeOwner;

import notifications.NotificationHandle;

import toolbar.ToolbarHolder;
import toolbar.ToolbarMenu;

import tasks.SuspendResult;

import background.BackCallback;

import cydeno.Cancellable;

import runtime.Disposable;

public final class DisposableAction implements Disposable {
    public final int kind;
    public final Object target;

    public DisposableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // kind selects what the target releases on dispose.
        switch (kind) {
            // Setting pending to null detaches the Modifier from the PrefetchRequest and leaves
            // its key, value and index intact.
            case 0:
                ((PrefetchRequest) target).pending = null;
                return;
            case 1:
                {
                    HostPresenterTask task = (HostPresenterTask) target;
                    CallInfo info = task.callInfo;
                    if (info != null) {
                        // The shared CallInfo is marked unresolved before the task drops its
                        // reference, so any other holder of that object sees resolved as false.
                        info.resolved = false;
                    }
                    task.callInfo = null;
                    return;
                }
            case 2:
                ((ScrollHolder) target).released = true;
                return;
            case 3:
                // A CopyOnWriteArrayList iterator walks a snapshot, so a cancel that changes the
                // list does not disturb this loop; the items stay in the list.
                for (Cancellable item : (CopyOnWriteArrayList<Cancellable>) ((BackCallback) target).cancellables) {
                    item.cancel();
                }
                return;
            case 4:
                ((ProviderState) target).release();
                return;
            case 5:
                {
                    ((DisposeHook) target).onDispose.invoke();
                    return;
                }
            case 6:
                {
                    DialogHolder holder = (DialogHolder) target;
                    // The dialog is dismissed first, and only then is its content view disposed.
                    holder.dismiss();
                    holder.contentView.disposeContent();
                    return;
                }
            case 7:
                {
                    ScrollWatcher watcher = (ScrollWatcher) target;
                    watcher.disposeContent();
                    watcher.getClass();
                    androidx.lifecycle.m0_2.i(watcher, null);
                    // removeViewImmediate takes the view out of the window manager synchronously,
                    // after its content was disposed above.
                    watcher.windowManager.removeViewImmediate(watcher);
                    return;
                }
            case 8:
                {
                    ActionModeOwner owner = (ActionModeOwner) target;
                    SessionHolder session = owner.session;
                    NotificationHandle handle = session.handle;
                    if (handle != null) {
                        // Both the handle and the action mode may be absent; setting actionMode to
                        // null afterwards makes a repeated dispose skip finish.
                        handle.release();
                    }
                    session.clear();
                    ActionMode actionMode = owner.actionMode;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    owner.actionMode = null;
                    return;
                }
            case 9:
                {
                    // Only a menu currently held in activeMenu is closed; an empty value makes
                    // this dispose do nothing.
                    ToolbarMenu value = (ToolbarMenu) ((ToolbarHolder) target).activeMenu.getValue();
                    if (value != null) {
                        value.close();
                    }
                    return;
                }
            case 10:
                {
                    ProviderController state = (ProviderController) target;
                    // reset runs before active is set to FALSE.
                    state.reset();
                    state.active.setValue(Boolean.FALSE);
                    return;
                }
            case 11:
                {
                    SheetDialog sheet = (SheetDialog) target;
                    sheet.dismiss();
                    sheet.contentView.disposeContent();
                    return;
                }
            default:
                {
                    SuspendResult result = ((WorkerTask) target).result;
                    if (result != null) {
                        // A pending SuspendResult is finished with null; a task without a result
                        // needs no action.
                        result.finish(null);
                    }
                    return;
                }
        }
    }
}
