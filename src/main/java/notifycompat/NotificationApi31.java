package notifycompat;

import android.app.Notification;

import androidx.annotation.RequiresApi;

/** The notification builder calls that exist from Android 12 on. */
@RequiresApi(31)
public final class NotificationApi31 {
    private NotificationApi31() {
    }

    public static void setForegroundBehavior(Notification.Builder builder, int behavior) {
        builder.setForegroundServiceBehavior(behavior);
    }

    /** An action that runs without unlocking the phone. */
    public static void applyActionDefaults(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
