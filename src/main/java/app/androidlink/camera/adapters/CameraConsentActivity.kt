package app.androidlink.camera.adapters

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.androidlink.app.AndroidLinkApp

/**
 * The way into the phone camera for the Mac; here only its stop entry (action
 * `app.androidlink.camera.STOP`, the link notification's "Stop camera"): the camera stops serving.
 */
class CameraConsentActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.action == ACTION_STOP) (application as AndroidLinkApp).container.wearSync.stop()
        finish()
    }

    companion object {
        const val ACTION_STOP = "app.androidlink.camera.STOP"
    }
}
