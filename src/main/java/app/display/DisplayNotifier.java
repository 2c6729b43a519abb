package app.display;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.androidlink.MainActivity;
import app.androidlink.R;

/**
 * Registers the "display" channel at importance 4, NotificationManager.IMPORTANCE_HIGH, before the
 * manager is exposed, so later posts find the channel. A Mac's request to show its display here
 * ({@code display.start}) is posted there ({@link #post}); its tap opens the display picker
 * ({@code SHOW_DISPLAY}); the Mac's {@code display.stop} takes it back ({@link #cancel}).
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

    static final int ID = 7;

    public void post() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("app.androidlink.extra.SHOW_DISPLAY", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent open = PendingIntent.getActivity(app, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notifications.notify(ID, new NotificationCompat.Builder(app, "display")
                .setSmallIcon(R.drawable.ic_android_link_small)
                .setContentTitle(app.getString(R.string.link_action_extend))
                .setContentIntent(open)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build());
    }

    public void cancel() {
        notifications.cancel(ID);
    }
}
