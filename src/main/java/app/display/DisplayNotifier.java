package app.display;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.androidlink.R;

/**
 * Registers the "display" channel at importance 4, NotificationManager.IMPORTANCE_HIGH, before the
 * manager is exposed, so later posts find the channel.
 */
public final class DisplayNotifier {
    public final Application app;
    public final NotificationManager notifications;

    public DisplayNotifier(Application application) {
        this.app = application;
        NotificationManager notificationManager = application.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel("display", application.getString(R.string.display_request_channel), 4));
        this.notifications = notificationManager;
    }
}
