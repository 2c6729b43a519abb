/*
 * Holds one notification button: the icon, title and intent fixed at construction, plus extras and
 * flags that callers may change afterwards. CallStyle.makeAction builds these and marks them as
 * priority through extras.
 */
package notifycompat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/** One button of a notification: its icon, title, intent and flags. */
public final class NotificationAction {
    private final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final Bundle extras = new Bundle();
    public Object[] remoteInputs;
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent actionIntent) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = actionIntent;
    }

    /**
     * The icon is private and is read only through this getter.
     */
    public IconCompat iconCompat() {
        return icon;
    }
}
