/*
 * Applies one activity-level change chosen by mode, with enabled as the on/off switch: mode 0
 * resumes the pill, 1 records the selected device, 2 flushes a pending remote gesture, 3 hides or
 * shows the system bars, 4 switches the device role, and any other value toggles keep-screen-on.
 * Each call to execute acts once on the activity's current state, and the class holds no state of
 * its own beyond its three constructor values.
 */
package app.androidlink.actions2

import android.os.Build
import android.view.WindowInsetsController
import android.view.WindowManager
import app.androidlink.MainActivity
import app.androidlink.webrtc.DeviceInfo
import app.db.DeviceRole
import app.insets.AppHelperApi35
import app.platform.ServiceHolder
import app.androidlink.support2.AppHelper

/**
 * In modes 0 and 1 only true does anything, in mode 2 only false does; all other modes act on both
 * values.
 */
class ActivityStateEffect(
    private val mode: Int,
    private val activity: MainActivity,
    private val enabled: Boolean,
) {

    fun execute() {
        when (mode) {
            0 -> {
                if (enabled) {
                    val windowStateHolder = activity.pill
                    // Only a pill that was active before is resumed, so an inactive pill stays as
                    // it is.
                    if (windowStateHolder.wasActive) {
                        windowStateHolder.resume()
                    }
                }
            }
            1 -> {
                if (enabled) {
                    val appRuntime = activity.runtime
                    val uiState = appRuntime.uiState.value
                    // A null uiState leaves pendingId unchanged, so the last known selection is
                    // kept.
                    if (uiState != null) {
                        activity.pendingId = uiState
                    }
                }
            }
            2 -> {
                if (!enabled) {
                    val gestureRecognizer = activity.remoteTouch
                    // Runs when enabled is false and hands whatever the recognizer still holds to
                    // dispatch.
                    gestureRecognizer.dispatch(gestureRecognizer.recognizer.pending())
                }
            }
            3 -> {
                val window = activity.window
                val decorView = activity.window.getDecorView()
                val objectRef = ServiceHolder(decorView)
                // SDK 35 and above use the API 35 helper; both wrap the same window and decor-view
                // holder.
                val appHelper = if (Build.VERSION.SDK_INT >= 35) {
                    AppHelperApi35(window, objectRef)
                } else {
                    AppHelper(window, objectRef)
                }
                val primaryHolder = appHelper.primary
                val insetsController = primaryHolder as WindowInsetsController
                if (enabled) {
                    // Immersive mode is entered only after the bars are hidden; the show path
                    // calls nothing more on the helper.
                    insetsController.hide(519)
                    appHelper.enterImmersiveMode()
                } else {
                    insetsController.show(519)
                }
            }
            4 -> {
                val appRuntime = activity.runtime
                val deviceScanner = appRuntime.linkController
                val deviceInfoWithKt = DeviceInfo.buildDeviceInfo(appRuntime.application, enabled)
                val name = deviceScanner.profile.name
                // New device info is built for the role, but the existing profile name is copied
                // into it, so a role switch keeps the name.
                deviceScanner.profile = deviceInfoWithKt.copy(name)
                val formFactorState = appRuntime.formFactorState
                val deviceRole = if (enabled) DeviceRole.Phone else DeviceRole.SecondScreen
                formFactorState.value = deviceRole
                val deviceRoleStateRepository = appRuntime.stateHub
                // The repository changes only when the flag actually differs, so repeating the
                // same value never restarts the link controller.
                if (enabled != deviceRoleStateRepository.enabled) {
                    deviceRoleStateRepository.enabled = enabled
                    // Restart the link controller so it picks up the new role
                    if (deviceRoleStateRepository.started) {
                        deviceScanner.stop()
                        deviceScanner.start()
                    }
                    // With a pending state, enabling resumes it; disabling starts it unless it is
                    // paused, and a paused one is left alone.
                    if (deviceRoleStateRepository.pending) {
                        if (deviceRoleStateRepository.enabled) {
                            deviceRoleStateRepository.resume()
                        } else if (!deviceRoleStateRepository.paused) {
                            deviceRoleStateRepository.start()
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }
}
