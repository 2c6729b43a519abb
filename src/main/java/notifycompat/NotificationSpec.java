/*
 * Collects what a notification is built from as mutable fields that callers fill in before the
 * spec is turned into a platform builder. The constructor sets the notification's time and audio
 * stream, and constructing a CallStyle over a spec sets its style.
 */
package notifycompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/**
 * What a notification is built from (LinkServiceHelper kind 6 turns it into the platform's
 * Notification.Builder): texts, intents, progress, actions, people, style and flags.
 */
public final class NotificationSpec {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<Object> actions = new ArrayList<>();
    public final ArrayList<Object> invisibleActions = new ArrayList<>();
    public final ArrayList<Object> persons = new ArrayList<>();
    public ArrayList<String> people = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public IconCompat largeIcon;
    public int number;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public int priority;
    /**
     * Becomes the CallStyle built over this spec, since its constructor assigns itself here.
     */
    public Object style;
    public Bundle extras;
    public boolean showWhen = true;
    public boolean localOnly;
    public String category;
    public int color;
    public int visibility;
    public boolean allowSystemActions = true;
    public int foregroundBehavior;
    public boolean silent;
    public long timeoutAfter;

    public NotificationSpec(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // Stamped once at construction, so the time is when this spec was created.
        notification.when = System.currentTimeMillis();
        // -1 is the platform's Notification.STREAM_DEFAULT, the default audio stream.
        notification.audioStreamType = -1;
    }
}
