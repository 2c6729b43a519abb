package app.androidlink.tasks

import android.content.Intent
import android.content.SharedPreferences
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.disclosure.PermissionDisclosure

/**
 * A task with three captured values; [kind] picks which body runs.
 *
 * 2: after the screen-sharing disclosure, records that it was shown, so it is not asked again,
 * and asks the system for the capture consent with the intent.
 * 16 (ActionCallback kind 0): shows the disclosure on the container's disclosure gate; its
 * Continue runs the permission step.
 */
class SuspendDispatchTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            16 -> {
                val step = third as () -> Any?
                (first as AppContainer).disclosures.show(second as PermissionDisclosure, {}, { step() })
            }
            else -> {
                (first as SharedPreferences).edit().putBoolean("ScreenSharing", true).apply()
                (second as MainActivity).screenCaptureLauncher.launch(third as Intent)
            }
        }
    }
}
