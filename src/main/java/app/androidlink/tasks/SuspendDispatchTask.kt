package app.androidlink.tasks

import android.content.Intent
import android.content.SharedPreferences
import app.androidlink.MainActivity

/**
 * After the screen-sharing disclosure (kind 2): records that it was shown, so it is not asked
 * again, and asks the system for the capture consent with [intent].
 */
class SuspendDispatchTask(
    private val prefs: SharedPreferences,
    private val activity: MainActivity,
    private val intent: Intent,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        prefs.edit().putBoolean("ScreenSharing", true).apply()
        activity.screenCaptureLauncher.launch(intent)
    }
}
