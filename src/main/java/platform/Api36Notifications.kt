package platform

import android.app.Notification

/** What a notification built on Android 16 sets that earlier builders did not. */
object Api36Notifications {
    /** Asks for no promotion to a live update: the app's notifications are ordinary ones. */
    @JvmStatic
    fun apply(builder: Notification.Builder) {
        builder.extras.putBoolean("android.requestPromotedOngoing", false)
    }
}
