package app.androidlink.remotecamera.adapters

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.camera.CameraModeCard
import app.camera.CameraModeUi
import app.camera.state.CameraSettingsViewModel
import core.SerialDescriptorFactory

/** [CameraModeActivity]'s parts: its card (the cameras' model's camera-mode state: viewer, camera, battery; Stop); its end once camera mode is off is actions/TaskCoroutine kind 24. */
class CameraModeScreen(private val activity: ComponentActivity) {
    private val model: CameraSettingsViewModel get() = SerialDescriptorFactory.get(activity).cameraSettings

    fun show() = activity.setContent {
        val card by model.state.collectAsState()
        MaterialTheme {
            (card as CameraModeUi?)?.let { CameraModeCard(it, onStop = { stop(false) }) }
        }
    }

    /** The card's Stop: camera mode off, through callbacks/DispatchingReference kind 19. */
    private val stop get() = app.callbacks.DispatchingReference(1, model, CameraSettingsViewModel::class.java, "setCameraMode", "setCameraMode(Z)V", 0, 19)
}
