package app.androidlink.remotecamera.adapters

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import app.call.CameraController
import app.call.WatchCalls
import app.camera.CameraModeCard
import app.camera.CameraModeUi
import core.SerialDescriptorFactory
import viewmodel.CameraModels
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** [CameraModeActivity]'s parts: its card (viewer, battery, Stop), and its end once camera mode is off. */
class CameraModeScreen(private val activity: ComponentActivity) {
    private val controller: CameraController get() = SerialDescriptorFactory.get(activity).cameraController
    private val calls: WatchCalls get() = SerialDescriptorFactory.get(activity).watchCalls

    /** The battery shown, as the activity's AppEventReceiver (kind 6) last read it from BATTERY_CHANGED. */
    val battery get() = CameraModels.of(activity).battery

    fun show() = activity.setContent {
        val now by controller.indicatorFlow.collectAsState()
        val level by battery.collectAsState()
        MaterialTheme {
            CameraModeCard(CameraModeUi(now?.name, null, level?.percent, level?.charging == true), onStop = { stop(false) })
        }
    }

    /** The card's Stop: camera mode off, through callbacks/DispatchingReference kind 19. */
    private val stop get() = app.callbacks.DispatchingReference(1, calls, WatchCalls::class.java, "setCameraMode", "setCameraMode(Z)V", 0, 19)

    /** Finishes the activity once camera mode, having come on, goes off. */
    fun finishWhenOff() = activity.lifecycleScope.launch {
        calls.cameraMode.first { it }
        calls.cameraMode.first { !it }
        activity.finish()
    }
}
