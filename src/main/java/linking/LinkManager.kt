package linking

import android.content.Context
import app.db.LinkPeer
import kotlinx.coroutines.flow.StateFlow

/** Setup's view of the link: the paired computers, the computers linked now, and this device's name. */
class LinkManager(
    val context: Context,
    val paired: app.androidlink.share.LinkManager,
    val host: app.androidlink.link.LinkHost,
) {
    fun linkedDevices(): StateFlow<List<LinkPeer>> = paired.flow

    fun status(): StateFlow<List<LinkPeer>> = host.peers

    /** The name the computers see this device by. */
    fun deviceName(): String = app.androidlink.webrtc.DeviceInfo.getDeviceName(context)

    /** Keeps [name] as this device's name (prefs `device`, which DeviceInfo reads it from). */
    fun nameDevice(name: String) {
        context.getSharedPreferences("device", Context.MODE_PRIVATE).edit().putString("name", name).apply()
    }
}
