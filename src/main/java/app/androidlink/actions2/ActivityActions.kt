package app.androidlink.actions2

import android.app.Activity
import app.androidlink.MainActivity

/** The main window's actions, picked by [kind]: 5 declines screen sharing (the disclosure was dismissed). */
class ActivityActions(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> activity.runtime.projection.onConsent(Activity.RESULT_CANCELED, null)
            else -> throw IllegalArgumentException("no ActivityActions kind $kind")
        }
    }
}
