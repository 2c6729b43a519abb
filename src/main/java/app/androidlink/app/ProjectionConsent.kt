package app.androidlink.app

import android.content.Intent
import android.media.projection.MediaProjectionManager
import app.androidlink.support2.AppHelper
import capture.CaptureConsent
import kotlinx.coroutines.flow.StateFlow
import screencast.ScreenCapture

/**
 * The user's consent to capture the screen for the Mac, as the window sees it: [state] is the
 * [capture]'s projection state; [request] shows the system dialog when a window can
 * ([requestConsent]); its answer goes to [ScreenCapture.onProjectionResult].
 */
class ProjectionConsent(val capture: ScreenCapture) {
    val manager get() = capture.projectionManager as MediaProjectionManager
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<CaptureConsent> = (capture.state as AppHelper).primaryState as StateFlow<CaptureConsent>
    var requestConsent: ((Intent) -> Unit)? = null

    fun request() {
        requestConsent?.invoke(manager.createScreenCaptureIntent())
    }

    fun onConsent(resultCode: Int, data: Intent?) = capture.onProjectionResult(data, resultCode)
}
