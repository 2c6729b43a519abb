package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.camera.state.CameraBattery
import core.SerialDescriptorFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The camera-mode screen's state that outlives a configuration change: the phone's [battery]
 * (AppEventReceiver kind 6 writes it from BATTERY_CHANGED), null until read; it is the cameras' model's
 * battery flow (camera/state/CameraSettingsViewModel's `account.cache`), which builds the card from it.
 */
class CameraModels(val battery: MutableStateFlow<CameraBattery?>) : ViewModel() {
    companion object {
        /** The models of [activity] (one per activity, kept across its recreation). */
        @JvmStatic
        fun of(activity: ComponentActivity): CameraModels =
            ViewModelProvider(activity.viewModelStore, Factory(SerialDescriptorFactory.get(activity).cameraSettings.account.cache))[CameraModels::class.java]
    }

    /** Makes the models over the model's battery flow (they keep no saved state). */
    private class Factory(private val battery: MutableStateFlow<CameraBattery?>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(CameraModels(battery))!!
    }
}
