/*
 * Gives the system NotificationManager after first creating the high-importance output_choice
 * channel, so posts to it can show.
 */
package app.androidlink.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import app.androidlink.R

/** Where the output-choice notification (HomeAction kind 15) is posted: channel `output_choice`. */
class OutputNotifier(val application: Application) {
    val notificationManager: NotificationManager
        get() = application.getSystemService(NotificationManager::class.java)!!.also {
            // Runs on every read of the getter; an existing channel id is not duplicated.
            it.createNotificationChannel(NotificationChannel("output_choice", application.getString(R.string.output_choice_channel), NotificationManager.IMPORTANCE_HIGH))
        }
}
