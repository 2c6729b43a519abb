package app.androidlink.tasks

import android.content.Intent
import android.content.SharedPreferences
import app.androidlink.MainActivity
import app.androidlink.app.AppContainer
import app.disclosure.PermissionDisclosure
import app.display.QueueInputStream
import app.display.VideoReceiver

/**
 * A task with three captured values; [kind] picks which body runs.
 *
 * 2: after the screen-sharing disclosure, records that it was shown, so it is not asked again,
 * and asks the system for the capture consent with the intent.
 * 9 (LinkController's "link-display"): the bound VideoReceiver decodes the controller's stream sink
 * until it closes or the receiver stops.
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
            9 -> (first as VideoReceiver).run(second as QueueInputStream)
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
