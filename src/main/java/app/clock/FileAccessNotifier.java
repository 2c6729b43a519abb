/*
 * Sets up file-access alerts when constructed: it gets the NotificationManager from the
 * Application, registers a high-importance channel with id "files" and a localized name, and keeps
 * the manager. It also stores a clock that supplies CurrentTimeMillis.INSTANCE and a volatile
 * last-notify time whose writes are visible across threads.
 */
package app.clock;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.androidlink.R;
import kotlin.jvm.functions.Function0;

/**
 * Holds the notification manager for file access alerts and creates their
 * notification channel.
 */
public final class FileAccessNotifier {
    public volatile long lastNotifyTime;

    public final Application application;
    public final Function0<Long> clock;
    public final NotificationManager notificationManager;

    public FileAccessNotifier(Application application) {
        Function0 clock = CurrentTimeMillis.INSTANCE;
        this.application = application;
        this.clock = clock;

        NotificationManager notificationManager =
                application.getSystemService(NotificationManager.class);

        // NotificationChannel requires API 26 or later, and IMPORTANCE_HIGH lets alerts on this
        // channel appear as heads-up notifications.
        NotificationChannel channel = new NotificationChannel(
                "files",
                application.getString(R.string.files_access_channel),
                NotificationManager.IMPORTANCE_HIGH);
        // Creating a channel whose id already exists does not add a second channel, so building
        // this object more than once keeps a single "files" channel.
        notificationManager.createNotificationChannel(channel);

        this.notificationManager = notificationManager;
    }
}
