package app.androidlink.remotecamera.adapters

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import app.call.WatchCalls
import app.camera.CameraModeCard
import app.camera.CameraModeUi
import app.camera.state.CameraSettingsViewModel
import core.SerialDescriptorFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** [CameraModeActivity]'s parts: its card (the cameras' model's camera-mode state: viewer, camera, battery; Stop), and its end once camera mode is off. */
class CameraModeScreen(private val activity: ComponentActivity) {
    private val model: CameraSettingsViewModel get() = SerialDescriptorFactory.get(activity).cameraSettings
    private val calls: WatchCalls get() = SerialDescriptorFactory.get(activity).watchCalls

    fun show() = activity.setContent {
        val card by model.state.collectAsState()
        MaterialTheme {
            (card as CameraModeUi?)?.let { CameraModeCard(it, onStop = { stop(false) }) }
        }
    }

    /** The card's Stop: camera mode off, through callbacks/DispatchingReference kind 19. */
    private val stop get() = app.callbacks.DispatchingReference(1, model, CameraSettingsViewModel::class.java, "setCameraMode", "setCameraMode(Z)V", 0, 19)

    /** Finishes the activity once camera mode, having come on, goes off. */
    fun finishWhenOff() = activity.lifecycleScope.launch {
        calls.cameraMode.first { it }
        calls.cameraMode.first { !it }
        activity.finish()
    }
}
