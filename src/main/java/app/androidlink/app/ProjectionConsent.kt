package app.androidlink.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import capture.CaptureConsent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's consent to capture the screen for the Mac. [request] moves to AskingUser and, when a
 * window can show the system dialog ([requestConsent]), shows it; a grant goes to LinkService
 * (action PROJECTION with extras `resultCode` and `data`), which then captures.
 */
class ProjectionConsent(val context: Context) {
    val manager = context.getSystemService(MediaProjectionManager::class.java)!!
    val mutableState = MutableStateFlow(CaptureConsent.Idle)
    val state: StateFlow<CaptureConsent> = mutableState
    var requestConsent: ((Intent) -> Unit)? = null

    fun request() {
        mutableState.value = CaptureConsent.AskingUser
        requestConsent?.invoke(manager.createScreenCaptureIntent())
    }

    fun onConsent(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            mutableState.value = CaptureConsent.Idle
            return
        }
        mutableState.value = CaptureConsent.AwaitingService
        val intent = Intent("app.androidlink.link.PROJECTION")
            .setClassName(context.packageName, "app.androidlink.link.adapters.LinkService")
            .putExtra("resultCode", resultCode)
            .putExtra("data", data)
        runCatching { context.startForegroundService(intent) }
            .onFailure { mutableState.value = CaptureConsent.Idle }
    }
}
