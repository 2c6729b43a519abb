package core

import android.content.Context
import app.androidlink.app.AndroidLinkApp
import kotlinx.coroutines.flow.StateFlow
import peer.CameraRequestNotifier

/** The cameras' parts for components that hold only a Context: the watch request notifier and the watch state. */
object SerialDescriptorFactory {
    @JvmStatic
    fun get(context: Context): Cameras {
        val container = (context.applicationContext as AndroidLinkApp).container
        return Cameras(container.watchRequests, WatchState(container.watchCalls.active), container.watchController, container.watchCalls, container.cameraSettings)
    }

    class Cameras(@JvmField val notifier: CameraRequestNotifier, @JvmField val state: WatchState, @JvmField val cameraController: app.call.CameraController, @JvmField val watchCalls: app.call.WatchCalls, @JvmField val cameraSettings: app.camera.state.CameraSettingsViewModel)

    /** [flow]: whether a viewer watches now. */
    class WatchState(@JvmField val flow: StateFlow<Boolean>)
}
