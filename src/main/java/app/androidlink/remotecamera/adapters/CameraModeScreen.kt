package app.androidlink.remotecamera.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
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
import app.camera.state.CameraBattery
import core.SerialDescriptorFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** [CameraModeActivity]'s parts: the battery it shows, its card (viewer, battery, Stop), and its end once camera mode is off. */
class CameraModeScreen(private val activity: ComponentActivity) {
    private val controller: CameraController get() = SerialDescriptorFactory.get(activity).cameraController
    private val calls: WatchCalls get() = SerialDescriptorFactory.get(activity).watchCalls
    val battery = MutableStateFlow<CameraBattery?>(null)

    /** BATTERY_CHANGED: the level in percent (truncated) and whether it charges; a missing level or zero scale is skipped. */
    val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val level = intent.getIntExtra("level", -1)
            val scale = intent.getIntExtra("scale", 100)
            if (level >= 0 && scale > 0) battery.value = CameraBattery(level * 100 / scale, intent.getIntExtra("plugged", 0) != 0)
        }
    }

    fun show() = activity.setContent {
        val now by controller.indicatorFlow.collectAsState()
        val level by battery.collectAsState()
        MaterialTheme {
            CameraModeCard(CameraModeUi(now?.name, null, level?.percent, level?.charging == true), onStop = { calls.cameraMode(false, "camera-mode-off") })
        }
    }

    /** Finishes the activity once camera mode, having come on, goes off. */
    fun finishWhenOff() = activity.lifecycleScope.launch {
        calls.cameraMode.first { it }
        calls.cameraMode.first { !it }
        activity.finish()
    }
}
