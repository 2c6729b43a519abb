package notifycompat;

import android.app.PendingIntent;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.graphics.drawable.IconCompat;

/**
 * A call's notification: answer and decline (or hang up, for a call in progress) buttons,
 * coloured, ahead of the notification's own actions.
 */
public final class CallStyle {
    public final NotificationSpec spec;
    public PendingIntent answerIntent;
    public PendingIntent declineIntent;
    public PendingIntent hangUpIntent;
    public boolean isVideo;
    public Integer answerColor;
    public Integer declineColor;

    public CallStyle(NotificationSpec spec) {
        this.spec = spec;
        spec.style = this;
    }

    /** A button with [icon] and the text [title] in [color] (or the colour resource [defaultColor]); it is marked as a priority action. */
    public NotificationAction makeAction(int icon, int title, Integer color, int defaultColor, PendingIntent intent) {
        Context context = spec.context;
        int textColor = color != null ? color : context.getColor(defaultColor);
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(title));
        text.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), 18);
        NotificationAction action = new NotificationAction(IconCompat.createWithResource(context, icon), text, intent);
        action.extras.putBoolean("key_action_priority", true);
        return action;
    }
}
