package app.androidlink.appinfo;

import android.service.notification.StatusBarNotification;

import app.androidlink.notifications.adapters.LinkNotificationListener;

import app.notifications.NotificationActionInvoker;



/**
 * Kind 0 detaches this listener from the action invoker; any other kind attaches it, applies
 * queued state and replays active notifications.
 */
public final class NotificationSyncTask implements Runnable {
    public final int kind;
    public final LinkNotificationListener notifications;

    @Override // java.lang.Runnable
    public final void run() {
        Object activeNotifications;
        int kind = this.kind;
        Object result = null;
        LinkNotificationListener listener = this.notifications;
        switch (kind) {
            case 0: {
                int defaultFlags = LinkNotificationListener.DEFAULT_FLAGS;
                NotificationActionInvoker invoker = listener.getAppComponents().actionInvoker;
                // Clear only if this listener is still the registered one, so a newer listener is
                // not detached.
                if (((LinkNotificationListener) invoker.listener) == listener) {
                    invoker.listener = null;
                    return;
                }
                return;
            }
            default: {
                int defaultFlags = LinkNotificationListener.DEFAULT_FLAGS;
                NotificationActionInvoker invoker = listener.getAppComponents().actionInvoker;
                invoker.listener = listener;
                // Apply a queued interruption filter, if any.
                Integer filter = (Integer) invoker.coordinator;
                if (filter != null) {
                    listener.requestInterruptionFilter(filter.intValue());
                }
                // The queued filter is cleared so it is applied once only.
                invoker.coordinator = null;
                ((kotlin.jvm.functions.Function0<?>) invoker.items).invoke();
                try {
                    // A failure here is captured rather than thrown, so the sync carries on.
                    activeNotifications = listener.getActiveNotifications();
                } catch (Throwable th) {
                    activeNotifications = kotlin.ResultKt.createFailure(th);
                }
                if (!(activeNotifications instanceof kotlin.Result.Failure)) {
                    result = activeNotifications;
                }
                StatusBarNotification[] statusBarNotifications = (StatusBarNotification[]) result;
                // A null or failed result becomes an empty array, so the loop then does nothing.
                if (statusBarNotifications == null) {
                    statusBarNotifications = new StatusBarNotification[0];
                }
                for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                    listener.processNotification(statusBarNotification);
                }
                return;
            }
        }
    }

    public NotificationSyncTask(LinkNotificationListener linkNotificationListener, int kind) {
        this.kind = kind;
        this.notifications = linkNotificationListener;
    }
}
