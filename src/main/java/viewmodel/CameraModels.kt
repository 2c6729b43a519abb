package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.camera.state.CameraBattery
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The camera-mode screen's state that outlives a configuration change: the phone's [battery]
 * (AppEventReceiver kind 6 writes it from BATTERY_CHANGED; the card shows it), null until read.
 */
class CameraModels : ViewModel() {
    val battery = MutableStateFlow<CameraBattery?>(null)

    companion object {
        /** The models of [activity] (one per activity, kept across its recreation). */
        @JvmStatic
        fun of(activity: ComponentActivity): CameraModels = ViewModelProvider(activity.viewModelStore, Factory)[CameraModels::class.java]
    }

    /** Makes the models plain (they keep no saved state). */
    private object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(CameraModels())!!
    }
}
