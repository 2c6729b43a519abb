package accounts

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.camera.state.CameraBattery
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flows the cameras' model (camera/state/CameraSettingsViewModel) reads from outside the watch: the
 * phone's battery while in camera mode ([cache]; AppEventReceiver kind 6 writes it through viewmodel/CameraModels),
 * whether the watch notice may be posted ([owner]: notifications, Android 13 on) and may come full screen
 * ([store]: full-screen requests, Android 14 on); each is null where Android has no such permission.
 */
class AccountFlows(context: Context) {
    @JvmField val cache = MutableStateFlow<CameraBattery?>(null)
    @JvmField val owner: MutableStateFlow<Boolean>? = if (Build.VERSION.SDK_INT >= 33) {
        MutableStateFlow(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    } else null
    @JvmField val store: MutableStateFlow<Boolean>? = if (Build.VERSION.SDK_INT >= 34) {
        MutableStateFlow(context.getSystemService(NotificationManager::class.java)!!.canUseFullScreenIntent())
    } else null
}
